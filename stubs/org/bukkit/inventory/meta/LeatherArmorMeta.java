// Stand-in for the Spigot API's org.bukkit.inventory.meta.LeatherArmorMeta: the meta that a leather
// armour piece hands out, which inherits every setter from ItemMeta.
package org.bukkit.inventory.meta;

/**
 * No colour here.
 */
public class LeatherArmorMeta extends ItemMeta {
}

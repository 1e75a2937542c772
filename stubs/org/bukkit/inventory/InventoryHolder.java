// Stand-in for the Spigot 1.8.8 API interface org.bukkit.inventory.InventoryHolder.
package org.bukkit.inventory;

public interface InventoryHolder {
}

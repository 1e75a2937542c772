// Stand-in for the Spigot 1.8.8 API interface org.bukkit.inventory.PlayerInventory: 36 slots, slot
// 0 to 8 the hotbar, and four armour slots that clear() leaves alone, as on a 1.8 server.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

    private ItemStack helmet, chestplate, leggings, boots;

    public PlayerInventory(InventoryHolder holder) {
        super(holder, 36, "container.inventory");
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = chestplate;
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public void setLeggings(ItemStack leggings) {
        this.leggings = leggings;
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots;
    }
}

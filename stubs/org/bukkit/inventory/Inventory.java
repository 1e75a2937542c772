// Stand-in for the Spigot 1.8.8 API interface org.bukkit.inventory.Inventory: a named row of item
// slots.
package org.bukkit.inventory;

public class Inventory {

    private final String name;
    private final ItemStack[] contents;

    /**
     * Ignores the holder, which Bukkit keeps for getHolder().
     */
    public Inventory(InventoryHolder holder, int size, String name) {
        this.name = name;
        this.contents = new ItemStack[size];
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    public void clear() {
        for (int i = 0; i < contents.length; i++) {
            contents[i] = null;
        }
    }
}

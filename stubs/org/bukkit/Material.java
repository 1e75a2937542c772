// Stand-in for the Spigot API enum org.bukkit.Material: the materials GunGame hands out or checks,
// under their 1.8 names and, for a server set to 1.13 or later, under the newer names that XSeries
// asks for there.
package org.bukkit;

public enum Material {
    AIR, STONE, WATER, STATIONARY_WATER, NETHER_STAR, INK_SACK, GREEN_DYE, LIGHT_GRAY_DYE,
    WOOD_AXE, WOOD_SWORD, WOODEN_AXE, WOODEN_SWORD, STONE_AXE, STONE_SWORD,
    GOLD_AXE, GOLD_SWORD, GOLDEN_AXE, GOLDEN_SWORD, IRON_AXE, IRON_SWORD, DIAMOND_AXE, DIAMOND_SWORD,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
    GOLD_HELMET, GOLD_CHESTPLATE, GOLD_LEGGINGS, GOLD_BOOTS,
    GOLDEN_HELMET, GOLDEN_CHESTPLATE, GOLDEN_LEGGINGS, GOLDEN_BOOTS,
    CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;

    /**
     * The material of that exact name, or null.
     */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}

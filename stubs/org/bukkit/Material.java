// Stand-in for the Spigot API enum org.bukkit.Material: the materials GunGame hands out or checks,
// under their 1.8 names, or under the 1.13 names when the stand-in server is set to 1.13 or later.
package org.bukkit;

public enum Material {
    AIR, STONE, WATER, NETHER_STAR,
    INK_SACK(true), GREEN_DYE(false), LIGHT_GRAY_DYE(false),
    WOOD_AXE(true), WOOD_SWORD(true), WOODEN_AXE(false), WOODEN_SWORD(false), STONE_AXE, STONE_SWORD,
    GOLD_AXE(true), GOLD_SWORD(true), GOLDEN_AXE(false), GOLDEN_SWORD(false), IRON_AXE, IRON_SWORD, DIAMOND_AXE, DIAMOND_SWORD,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
    GOLD_HELMET(true), GOLD_CHESTPLATE(true), GOLD_LEGGINGS(true), GOLD_BOOTS(true),
    GOLDEN_HELMET(false), GOLDEN_CHESTPLATE(false), GOLDEN_LEGGINGS(false), GOLDEN_BOOTS(false),
    CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;

    /**
     * True: a name only before 1.13; false: only from 1.13 on; null: in both.
     */
    private final Boolean legacy;

    Material() {
        this(null);
    }

    Material(Boolean legacy) {
        this.legacy = legacy;
    }

    /**
     * The material of that exact name on this server's version, or null.
     */
    public static Material getMaterial(String name) {
        // A server build fixes its names; here the version text picks them: "(MC: 1.16.5)" gives
        // 16, so 1.13 names.
        boolean flat = Integer.parseInt(Bukkit.getVersion().split("MC: 1\\.")[1].split("[.)]")[0]) >= 13;
        for (Material material : values()) {
            if (material.name().equals(name) && (material.legacy == null || material.legacy != flat)) {
                return material;
            }
        }
        return null;
    }
}

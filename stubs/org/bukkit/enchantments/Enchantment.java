// Stand-in for the Spigot 1.8.8 API class org.bukkit.enchantments.Enchantment: the enchantments
// GunGame puts on its kit.
package org.bukkit.enchantments;

public class Enchantment {

    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

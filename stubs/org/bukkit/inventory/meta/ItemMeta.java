// Stand-in for the Spigot API interface org.bukkit.inventory.meta.ItemMeta: display name, lore,
// enchantments and the unbreakable flag, set through spigot() as on 1.8 or through
// setUnbreakable as from 1.11 on.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private boolean unbreakable;

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // Ignores ignoreLevelRestriction and always returns true; Bukkit refuses a level outside
        // the enchantment's range unless told to ignore it, and then returns false.
        enchants.put(enchantment, level);
        return true;
    }

    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    public boolean isUnbreakable() {
        return unbreakable;
    }

    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void setUnbreakable(boolean unbreakable) {
            ItemMeta.this.unbreakable = unbreakable;
        }
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta clone = (ItemMeta) super.clone();
            clone.enchants = new LinkedHashMap<>(enchants);
            clone.lore = getLore();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public String toString() {
        return "{" + (displayName != null ? "name=" + displayName + " " : "") + (lore != null ? "lore=" + lore + " " : "")
                + (enchants.isEmpty() ? "" : "enchants=" + enchants + " ") + (unbreakable ? "unbreakable" : "breakable") + "}";
    }
}

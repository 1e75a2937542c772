/*
 * Adapts tab-list and item features for servers with minor version 13 or higher, calling the
 * needed server methods by reflection so a missing method only prints a stack trace instead of
 * failing. Each call builds its own lookup, and no state is shared between calls.
 */
package de.raldeto.gungame.version;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.ItemMeta;

public class Version_1_13 implements Versions {

    private final String version;

    public Version_1_13(String version) {
        this.version = version;
    }

    @Override
    public void tab(Player player, String head, String foot) {
        // Null header or footer becomes empty text, so a null argument clears that part.
        if (head == null)
            head = "";
        if (foot == null)
            foot = "";
        // Turns '&' color codes into section-sign codes, e.g. "&aHi" becomes green "Hi".
        head = ChatColor.translateAlternateColorCodes('&', head);
        foot = ChatColor.translateAlternateColorCodes('&', foot);

        try {

            // getDeclaredMethod only searches the player's exact runtime class, not its
            // superclasses.
            Method setHeaderFooter = player.getClass().getDeclaredMethod("setPlayerListHeaderFooter", String.class, String.class);
            setHeaderFooter.invoke(player, head, foot);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String displayName(Inventory inventory) {
        // Always returns null.
        return null;
    }

    @Override
    public void setUnbreakable(ItemMeta itemMeta, boolean unbreakable) {
        try {
            // getMethod finds public methods, including inherited ones.
            Method setUnbreakable = itemMeta.getClass().getMethod("setUnbreakable",
                    boolean.class);
            setUnbreakable.setAccessible(true);
            setUnbreakable.invoke(itemMeta, unbreakable);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Chooses the server-specific implementation: currentVersion turns Bukkit's version text into a
 * package prefix, probes it through format, then picks the implementation by minor version.
 */
package de.raldeto.gungame.version;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.ItemMeta;

public interface Versions {

    void tab(Player player, String head, String foot);

    String displayName(Inventory inventory);

    void setUnbreakable(ItemMeta itemMeta, boolean unbreakable);

    static Versions currentVersion() {
        int revision;

        // Trace: "(MC: 1.12.2)" gives "1.12.2)", then "1.12.2", then "1_12_2", then "v1_12_R".
        // Text without ": " throws.
        String v = Bukkit.getVersion().split(": ")[1];
        v = v.split("\\)")[0];
        v = v.replace(".", "_");
        v = "v" + v.split("_")[0] + "_" + v.split("_")[1] + "_R";
        // probe revision numbers 1 to 9 until a matching server package exists; newer servers
        // have none and keep the text without a number, e.g. "v1_17_R"
        for(revision = 1; revision < 10 && format(v, revision) == null; revision++) {

        }
        if (revision < 10)
            v = format(v, revision);
        // "v1_12_R1" splits to minor "12", below 13, so Version_1_8 is returned.
        if (Integer.parseInt(v.split("_")[1]) >= 13)
            return new Version_1_13(v);
        return new Version_1_8(v);
    }

    static String format(String v, int revision) {
        try {
            // Returns prefix plus revision only when that package holds a Block class, otherwise
            // null.
            Class.forName("net.minecraft.server." + v + revision + ".Block");
            return v + revision;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}

// Stand-in for the Spigot 1.8.8 API enum org.bukkit.ChatColor: only the colour-code translation.
package org.bukkit;

/**
 * Holds only RESET, unlike Spigot's enum with every colour and format.
 */
public enum ChatColor {
    RESET;

    public static final char COLOR_CHAR = '\u00A7';

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] b = textToTranslate.toCharArray();
        for (int i = 0; i < b.length - 1; i++) {
            if (b[i] == altColorChar && CODES.indexOf(b[i + 1]) > -1) {
                b[i] = COLOR_CHAR;
                b[i + 1] = Character.toLowerCase(b[i + 1]);
            }
        }
        return new String(b);
    }
}

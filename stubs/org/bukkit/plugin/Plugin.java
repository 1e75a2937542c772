// Stand-in for the Spigot 1.8.8 API interface org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

public interface Plugin {

    String getName();
}

// Stand-in for the Spigot 1.8.8 API interface org.bukkit.event.Listener.
package org.bukkit.event;

public interface Listener {
}

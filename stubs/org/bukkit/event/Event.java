// Stand-in for the Spigot 1.8.8 API class org.bukkit.event.Event.
package org.bukkit.event;

public abstract class Event {
}

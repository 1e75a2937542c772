// Stand-in for the Spigot 1.8.8 API class org.bukkit.event.player.PlayerDropItemEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerDropItemEvent extends PlayerEvent {

    public PlayerDropItemEvent(Player player) {
        super(player);
    }
}

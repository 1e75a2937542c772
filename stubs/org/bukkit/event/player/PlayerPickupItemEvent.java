// Stand-in for the Spigot 1.8.8 API class org.bukkit.event.player.PlayerPickupItemEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerPickupItemEvent extends PlayerEvent {

    public PlayerPickupItemEvent(Player player) {
        super(player);
    }
}

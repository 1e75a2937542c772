// Stand-in for the Spigot 1.8.8 API class org.bukkit.event.player.PlayerEvent: an event about one
// player. It carries the cancelled flag for those player events that can be cancelled.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;

public abstract class PlayerEvent extends CancellableEvent {

    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}

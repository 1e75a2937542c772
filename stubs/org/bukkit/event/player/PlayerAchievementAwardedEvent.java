// Stand-in for the Spigot 1.8.8 API class org.bukkit.event.player.PlayerAchievementAwardedEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerAchievementAwardedEvent extends PlayerEvent {

    public PlayerAchievementAwardedEvent(Player player) {
        super(player);
    }
}

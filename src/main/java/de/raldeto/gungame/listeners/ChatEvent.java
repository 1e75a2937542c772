/*
 * Replaces normal chat by cancelling every message and re-sending it with the sender's level in
 * front. Messages with the "@t" prefix go to team members, or back to the sender alone when they
 * have no team. All other messages are broadcast to the whole server.
 */
package de.raldeto.gungame.listeners;

import de.raldeto.gungame.GunGameRaldeto;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEvent implements Listener {
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // Cancelling stops the default chat output, so only the formatted messages below reach
        // players.
        e.setCancelled(true);
        // Messages starting with "@t" go only to players in the same team, and only the second
        // space-separated word is sent, if there is a space.
        if (e.getMessage().startsWith("@t")) {
            // Team members are found by comparing the team value stored for the sender with the
            // one stored for each tracked player, and the sender is one of those players.
            if (GunGameRaldeto.getInstance().getTeams().containsKey(p.getUniqueId())) {
                for (UUID all : GunGameRaldeto.getInstance().getPlayers()) {
                    if (e.getMessage().contains(" ") && GunGameRaldeto.getInstance().getTeams().get(p.getUniqueId()).equals(
                            GunGameRaldeto.getInstance().getTeams().get(all))) {
                        Bukkit.getPlayer(all).sendMessage("§7[@team]§7(" + GunGameRaldeto.getInstance().getLevel().get(p.getUniqueId()) + ")§f " + p.getDisplayName() + "§7: §f" + e.getMessage().split(" ", -1)[1]);
                    }
                }
            } else {
                if (e.getMessage().contains(" ")) {
                    p.sendMessage("§7[@team]§7(" + GunGameRaldeto.getInstance().getLevel().get(p.getUniqueId()) + ")§f " + p.getDisplayName() + "§7: §f" + e.getMessage().split(" ", -1)[1]);
                }
            }
        } else {
            Bukkit.broadcastMessage("§7(" + GunGameRaldeto.getInstance().getLevel().get(p.getUniqueId()) + ")§f " + p.getDisplayName() + "§7: §f" + e.getMessage());
        }
    }
}

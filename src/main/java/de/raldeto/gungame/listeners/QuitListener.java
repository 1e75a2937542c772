/*
 * Cleans up a leaving player's game state when the locations are configured: team membership,
 * invites, level, player list entry and cached language are dropped. A player outside the spawn
 * box is killed, and the scoreboard and signs receive the reduced count.
 */
package de.raldeto.gungame.listeners;

import de.raldeto.gungame.GunGamePlugin;
import de.raldeto.gungame.commands.TeamCommand;
import de.raldeto.gungame.utils.ScoreboardHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        if(GunGamePlugin.getInstance().setLocations){
            Player p = e.getPlayer();
            e.setQuitMessage(null);
            new TeamCommand().removePlayerFromATeam(p, false);
            GunGamePlugin.getInstance().getInvites().remove(p.getUniqueId());
            GunGamePlugin.getInstance().getLevel().remove(p.getUniqueId());
            // Removed before updatePlayers and the sign update so that both see the count without
            // this player.
            GunGamePlugin.getInstance().getPlayers().remove(p.getUniqueId());
            if(!new MoveListener().isInSpawn(p)) {
                p.setHealth(0D);
            }
            new ScoreboardHandler().updatePlayers();
            GunGamePlugin.getInstance().getSigns().sendMessage(GunGamePlugin.getInstance().getPlayers().size());
            GunGamePlugin.getInstance().getLanguage().remove(p.getUniqueId());
        }
    }
}

/*
 * Screens players against the player cap at login, before they enter the world. Players without
 * gungame.join are refused when the server is full. A player with it is let in and a random player
 * without it is moved to the lobby server, unless all current players have the permission, in
 * which case the newcomer is refused.
 */
package de.raldeto.gungame.listeners;

import com.google.common.collect.Lists;

import de.raldeto.gungame.GunGamePlugin;
import de.raldeto.gungame.utils.PluginMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginListener implements Listener {

    @EventHandler
    public void onLogin(PlayerLoginEvent e) {
        if(GunGamePlugin.getInstance().setLocations) {
            Player p = e.getPlayer();
            // Cached before the refusal messages below are built.
            GunGamePlugin.getInstance().getLanguage().put(p.getUniqueId(), GunGamePlugin.getInstance().sql.getLanguage(p.getName(), p.getUniqueId()));

            if (GunGamePlugin.getInstance().getPlayers().size() >= GunGamePlugin.getInstance().MAX_PLAYERS) {
                if (!p.hasPermission("gungame.join")) {
                    e.disallow(null, GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "fullMessage"));
                } else {
                    ArrayList<Player> nonVipPlayers = Lists.newArrayList();
                    for (UUID id : GunGamePlugin.getInstance().getPlayers()) {
                        Player player = Bukkit.getPlayer(id);
                        if (!player.hasPermission("gungame.join")) {
                            nonVipPlayers.add(player);
                        }
                    }
                    // Every current player has the permission, so nobody can be displaced.
                    if (nonVipPlayers.size() == 0) {
                        e.disallow(null, GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "fullMessage"));
                    } else {
                        Collections.shuffle(nonVipPlayers);
                        // The login is left allowed and the player list is not changed here;
                        // JoinListener adds the newcomer.
                        new PluginMessage().connect(nonVipPlayers.get(0), GunGamePlugin.getInstance().lobbyWorld);
                    }
                }
            }
        }
    }
}

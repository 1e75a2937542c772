/*
 * Limits logins to MAX_PLAYERS tracked players. Once that count is reached, players without
 * gungame.vip are refused. A VIP is refused only when every tracked player is also a VIP.
 */
package de.raldeto.gungame.listeners;

import com.google.common.collect.Lists;

import de.raldeto.gungame.GunGameRaldeto;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginEvent implements Listener {
    @EventHandler
    public void onLogin(PlayerLoginEvent e) {
        Player p = e.getPlayer();
        if (GunGameRaldeto.getInstance().getPlayers().size() >= GunGameRaldeto.getInstance().MAX_PLAYERS) {
            if (!(p.hasPermission("gungame.vip"))) {
                e.disallow(null, GunGameRaldeto.getInstance().pr + GunGameRaldeto.getInstance().fullMessage);
            } else {
                // Non-VIP players are only collected and counted here; when at least one is found,
                // the VIP's login goes ahead and nobody is removed in this method.
                ArrayList<Player> nonVipPlayers = Lists.newArrayList();
                for (UUID id : GunGameRaldeto.getInstance().getPlayers()) {
                    Player player = Bukkit.getPlayer(id);
                    if (!player.hasPermission("gungame.vip")) {
                        nonVipPlayers.add(player);
                    }
                }
                if (nonVipPlayers.size() == 0) {
                    e.disallow(null, GunGameRaldeto.getInstance().pr + GunGameRaldeto.getInstance().fullMessage);
                }
            }
        }
    }
}

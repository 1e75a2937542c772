/*
 * Reports the plugin's player cap to the server list and colours the "Lobby" MOTD by whether the
 * cap is reached: one colour code while there is room, another once the server is full.
 */
package de.raldeto.gungame.listeners;

import de.raldeto.gungame.GunGamePlugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class Motd implements Listener {

    @EventHandler
    public void onPing(ServerListPingEvent e) {
        e.setMaxPlayers(GunGamePlugin.getInstance().MAX_PLAYERS);
        if(GunGamePlugin.getInstance().getPlayers().size() < GunGamePlugin.getInstance().MAX_PLAYERS) {
            e.setMotd("§aLobby");
        }
        else {
            e.setMotd("§6Lobby");
        }
    }
}

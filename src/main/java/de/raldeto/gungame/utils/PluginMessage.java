/*
 * Sends players to another server through the proxy's BungeeCord plugin channel: connect writes
 * the Connect subcommand followed by the target server name. For incoming BungeeCord messages only
 * the first UTF string is read, and a read failure prints a console note that a world could not be
 * reached.
 */
package de.raldeto.gungame.utils;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import de.raldeto.gungame.GunGamePlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class PluginMessage implements PluginMessageListener {
    @Override
    public void onPluginMessageReceived(String channel, Player p, byte[] message) {
        if (channel.equals("BungeeCord")) {
            ByteArrayDataInput input = ByteStreams.newDataInput(message);
            try {
                input.readUTF();
            } catch (Exception e) {
                Bukkit.getConsoleSender().sendMessage("§cEine Welt konnte nicht erreicht werden!");
            }
        }
    }

    public void connect(Player p, String servername) {
        ByteArrayDataOutput serverconnect = ByteStreams.newDataOutput();
        serverconnect.writeUTF("Connect");
        serverconnect.writeUTF(servername);
        p.sendPluginMessage(GunGamePlugin.getInstance(), "BungeeCord", serverconnect.toByteArray());
    }
}

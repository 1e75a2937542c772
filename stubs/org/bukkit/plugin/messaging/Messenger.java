// Stand-in for the Spigot 1.8.8 API interface org.bukkit.plugin.messaging.Messenger: the channels
// each plug-in registered, and the hand-over of what arrives on an incoming one.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {

    private final List<String> outgoing = new ArrayList<>();
    private final List<String> incoming = new ArrayList<>();
    private final List<PluginMessageListener> listeners = new ArrayList<>();

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.add(plugin.getName() + " " + channel);
    }

    /**
     * No checks here; Bukkit throws on null, reserved or too long channel names.
     */
    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        incoming.add(plugin.getName() + " " + channel);
        listeners.add(listener);
    }

    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return outgoing.contains(plugin.getName() + " " + channel);
    }

    public boolean isIncomingChannelRegistered(Plugin plugin, String channel) {
        return incoming.contains(plugin.getName() + " " + channel);
    }

    /**
     * Hands a message that came in from the proxy to every listener registered for its channel.
     */
    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        for (int i = 0; i < incoming.size(); i++) {
            if (incoming.get(i).endsWith(" " + channel)) {
                listeners.get(i).onPluginMessageReceived(channel, source, message);
            }
        }
    }
}

// Stand-in for the 1.8.8 server internals' net.minecraft.server.v1_8_R3.PlayerConnection: a sent
// header and footer packet shows on the player's tab list.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {

    private final Player player;

    public PlayerConnection(Player player) {
        this.player = player;
    }

    /**
     * Other packets are dropped; a server sends every packet.
     */
    public void sendPacket(Packet packet) {
        if (packet instanceof PacketPlayOutPlayerListHeaderFooter) {
            PacketPlayOutPlayerListHeaderFooter headerFooter = (PacketPlayOutPlayerListHeaderFooter) packet;
            player.setPlayerListHeaderFooter(headerFooter.header(), headerFooter.footer());
        }
    }
}

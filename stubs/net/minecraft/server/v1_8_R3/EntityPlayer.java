// Stand-in for the 1.8.8 server internals' net.minecraft.server.v1_8_R3.EntityPlayer: what
// CraftPlayer.getHandle() returns, holding the player's connection.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class EntityPlayer {

    public final PlayerConnection playerConnection;

    public EntityPlayer(Player player) {
        this.playerConnection = new PlayerConnection(player);
    }
}

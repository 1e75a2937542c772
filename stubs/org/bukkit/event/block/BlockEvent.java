// Stand-in for the Spigot 1.8.8 API class org.bukkit.event.block.BlockEvent: an event about a
// block; here it also holds the player who placed or broke it.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;

public abstract class BlockEvent extends CancellableEvent {

    private final Block block;
    private final Player player;

    protected BlockEvent(Block block, Player player) {
        this.block = block;
        this.player = player;
    }

    public Block getBlock() {
        return block;
    }

    public Player getPlayer() {
        return player;
    }
}

// Stand-in for the network's Nick plug-in's event, called when a player takes a nick name or
// drops it again (then the nick name is the player's own name).
package de.raldeto.nick.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerNickEvent extends Event {

    public enum Type {
        NICK, UNNICK
    }

    private final Player player;
    private final String nickName;
    private final Type type;

    public PlayerNickEvent(Player player, String nickName, Type type) {
        this.player = player;
        this.nickName = nickName;
        this.type = type;
    }

    public Player getPlayer() {
        return player;
    }

    public String getNickName() {
        return nickName;
    }

    public Type getType() {
        return type;
    }
}

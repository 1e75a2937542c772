/*
 * Sends the player who runs a lobby command to the lobby server through a plugin message; any
 * other sender, such as the console, gets the prefixed noPlayer message in that sender's language
 * instead.
 */
package de.raldeto.gungame.commands;

import de.raldeto.gungame.GunGamePlugin;
import de.raldeto.gungame.utils.PluginMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /leave, /hub, /quit, /lobby and /l: sends the player to the lobby server.
 */
public class LeaveCommand implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (sender instanceof Player) {
            new PluginMessage().connect((Player) sender, GunGamePlugin.getInstance().lobbyWorld);
        } else {
            sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "noPlayer"));
        }
        // Returning true in both branches keeps Bukkit from also printing the command's usage
        // text.
        return true;
    }
}

/*
 * Toggles build mode for a player: the sender when no arguments are given, or a named online
 * player when one argument is given. The plugin's shared build collection of player UUIDs is the
 * only record of who is in that mode. A listed player goes to survival with flight off and is
 * removed; an unlisted one goes to creative with flight on and is added. Each reply is the "pr"
 * message followed by a keyed message looked up for the recipient.
 */
package de.raldeto.gungame.commands;

import de.raldeto.gungame.GunGamePlugin;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildCommand implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        // The no-argument form toggles the sender, so only a player can use it; a console gets the
        // noPlayer message.
        if (args.length == 0) {
            if (sender instanceof Player) {
                Player p = (Player) sender;

                if (p.hasPermission("gungame.build")) {
                    // The direction comes from membership in the collection, not the current game
                    // mode, so a player already in creative but not listed is added on the first
                    // toggle.
                    if (GunGamePlugin.getInstance().getBuild().contains(p.getUniqueId())) {
                        p.setGameMode(GameMode.SURVIVAL);
                        p.setFlying(false);
                        p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "buildOff"));

                        GunGamePlugin.getInstance().getBuild().remove(p.getUniqueId());
                    } else {
                        p.setGameMode(GameMode.CREATIVE);
                        p.setFlying(true);
                        p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "buildOn"));

                        GunGamePlugin.getInstance().getBuild().add(p.getUniqueId());
                    }
                } else {
                    p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "noPerms"));
                }
            } else {
                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "noPlayer"));
            }
        } else if (args.length == 1) {
            // Only the sender's permission is checked, and there is no Player cast here, so the
            // console can use this form.
            if (sender.hasPermission("gungame.build")) {
                Player t = Bukkit.getPlayer(args[0]);

                // Bukkit.getPlayer gives null when no online player matches, so an unknown name
                // gets the notOnline message with the typed name filled in.
                if (t != null && t.isOnline()) {
                    if (GunGamePlugin.getInstance().getBuild().contains(t.getUniqueId())) {
                        t.setGameMode(GameMode.SURVIVAL);
                        t.setFlying(false);
                        // The sender's message has <name> replaced by the target's display name,
                        // and the target also gets the buildOff text.
                        sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "playerBuildOff").replace("<name>", t.getDisplayName()));
                        t.sendMessage(GunGamePlugin.getInstance().message(t, "pr") + GunGamePlugin.getInstance().message(t, "buildOff"));

                        GunGamePlugin.getInstance().getBuild().remove(t.getUniqueId());
                    } else {
                        t.setGameMode(GameMode.CREATIVE);
                        t.setFlying(true);
                        sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "playerBuildOn").replace("<name>", t.getDisplayName()));
                        t.sendMessage(GunGamePlugin.getInstance().message(t, "pr") + GunGamePlugin.getInstance().message(t, "buildOn"));

                        GunGamePlugin.getInstance().getBuild().add(t.getUniqueId());
                    }
                } else {
                    sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "notOnline").replace("<name>", args[0]));
                }
            } else {
                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "noPerms"));
            }
        } else {
            sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "use").replace("<cmd>", "/build [Player]"));
        }

        // Returning true in every case stops Bukkit from printing the registered usage, since
        // wrong input is already answered above.
        return true;
    }
}

/*
 * Resets stored stats through the plugin's SQL helper, either for the sender when no arguments are
 * given or for a named player when one is given. Every form needs the gungame.reset permission.
 */
package de.raldeto.gungame.commands;

import de.raldeto.gungame.GunGamePlugin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ResetCommand implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (sender.hasPermission("gungame.reset")) {
            if (args.length == 0) {
                if (sender instanceof Player) {
                    Player p = (Player) sender;
                    GunGamePlugin.getInstance().sql.resetStats(p.getName(), p.getUniqueId());
                    p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "statsReset"));
                } else {
                    sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "noPlayer"));
                }
            } else if (args.length == 1) {
                // An online target is reset by name and UUID and is told about it. Any other name
                // is passed as typed, with a null UUID, and nobody is messaged except the sender.
                Player t = Bukkit.getPlayer(args[0]);

                if (t != null) {
                    GunGamePlugin.getInstance().sql.resetStats(t.getName(), t.getUniqueId());
                    t.sendMessage(GunGamePlugin.getInstance().message(t, "pr") + GunGamePlugin.getInstance().message(t, "statsReset"));
                } else {
                    GunGamePlugin.getInstance().sql.resetStats(args[0], null);
                }

                // The confirmation uses the typed argument, not the matched player's name, and is
                // sent in both cases.
                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "playerStatsReset").replace("<name>", args[0]));
            } else {
                // Any other argument count only shows the usage text and resets nothing.
                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "use").replace("<cmd>", "/reset [Player]"));
            }
        } else {
            sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "noPerms"));
        }

        return true;
    }
}

/*
 * Shows rank, kills, deaths, a kill/death ratio and the highest level record from the SQL helper,
 * either for the sender or for a named player. An online target is looked up by name and UUID. An
 * unknown or offline name is looked up by name only, and when playerExists finds no GungameStats
 * row it shows zero kills, zero deaths and rank -1. The same output is built in three
 * near-identical branches, so a format change must be made in each.
 */
package de.raldeto.gungame.commands;

import de.raldeto.gungame.GunGamePlugin;
import de.raldeto.gungame.utils.SQL;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        // The helper is fetched once per call and used by every branch.
        SQL sql = GunGamePlugin.getInstance().sql;

        if (args.length == 0) {
            if (sender instanceof Player) {
                Player p = (Player) sender;

                p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "statsInfo").replace("<name>", p.getDisplayName()));

                // Kills and deaths are kept in locals because each is used twice: once for its own
                // line and once for the ratio.
                final int kills = sql.getStats("kills", p.getName(), p.getUniqueId());
                final int deaths = sql.getStats("deaths", p.getName(), p.getUniqueId());

                p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + "§7Ranking: §e" + sql.getRank(p.getName(), p.getUniqueId()));
                p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + "§7Kills: §e" + kills);
                p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + "§7Deaths: §e" + deaths);
                // With zero deaths the division would be by zero, so the kill count itself is
                // shown as the K/D.
                if (deaths == 0) {
                    p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + "§7K/D: §e" + kills);
                } else {
                    // Rounds to two decimals by scaling, rounding and dividing back. For example,
                    // 7 kills and 3 deaths give 2.333…, which scales to 233.33, rounds to 233 and
                    // is shown as 2.33.
                    p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + "§7K/D: §e" + (Math.round(((double) kills / deaths) * 100.0) / 100.0));
                }
                p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + "§7Levelrekord Level: §e" + sql.getStats("highestLevel", p.getName(), p.getUniqueId()));
            } else {
                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "noPlayer"));
            }
        } else if (args.length == 1) {
            // Bukkit.getPlayer only matches online players, so offline names fall through to the
            // name-only lookup below.
            Player t = Bukkit.getPlayer(args[0]);

            if (t != null) {
                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "statsInfo").replace("<name>", t.getDisplayName()));

                final int kills = sql.getStats("kills", t.getName(), t.getUniqueId());
                final int deaths = sql.getStats("deaths", t.getName(), t.getUniqueId());

                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + "§7Ranking: §e" + sql.getRank(t.getName(), t.getUniqueId()));
                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + "§7Kills: §e" + kills);
                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + "§7Deaths: §e" + deaths);
                if (deaths == 0) {
                    sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + "§7K/D: §e" + kills);
                } else {
                    sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + "§7K/D: §e" + (Math.round(((double) kills / deaths) * 100.0) / 100.0));
                }
                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + "§7Levelrekord Level: §e" + sql.getStats("highestLevel", t.getName(), t.getUniqueId()));
            } else {
                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "statsInfo").replace("<name>", args[0]));

                // These defaults are shown when no stored row exists for the typed name, and -1
                // marks the rank as unknown.
                int kills = 0;
                int deaths = 0;
                int rank = -1;
                // The row check uses the name exactly as typed, because no UUID is available for a
                // player who is not online.
                if (sql.playerExists(args[0], "GungameStats")) {
                    kills = sql.getStats("kills", args[0], null);
                    deaths = sql.getStats("deaths", args[0], null);
                    rank = sql.getRank(args[0], null);
                }

                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + "§7Ranking: §e" + rank);
                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + "§7Kills: §e" + kills);
                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + "§7Deaths: §e" + deaths);
                if (deaths == 0) {
                    sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + "§7K/D: §e" + kills);
                } else {
                    sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + "§7K/D: §e" + (Math.round(((double) kills / deaths) * 100.0) / 100.0));
                }

                // Unlike the three values above, the highest level is queried outside the
                // playerExists check.
                sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + "§7Levelrekord Level: §e" + sql.getStats("highestLevel", args[0], null));
            }
        } else {
            // Two or more arguments get the usage text naming the optional player argument.
            sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "use").replace("<cmd>", "/stats [Player]"));
        }

        return true;
    }
}

/*
 * Handles the main command, which only players can use. One argument sends the player to the lobby
 * or kills them, two arguments store a spawn location, and three arguments write a lobby, map or
 * server setting. Setup forms need gungame.setup. Spawns are kept in fields on the plugin instance
 * for live use and are also saved through LocationsFile. Text settings go to the plugin config,
 * which is saved straight away. Unrecognised input falls back to help, which sends clickable
 * suggestions built with the BungeeCord chat API.
 */
package de.raldeto.gungame.commands;

import de.raldeto.gungame.GunGamePlugin;
import de.raldeto.gungame.utils.LocationsFile;
import de.raldeto.gungame.utils.PluginMessage;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GunGameCommand implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;

            if (args.length == 1) {
                // All five aliases pass the plugin's lobbyWorld value to PluginMessage.connect.
                // The three-argument setup can change that value while the server runs.
                if (args[0].equalsIgnoreCase("quit") || args[0].equalsIgnoreCase("l") || args[0].equalsIgnoreCase("leave") ||
                        args[0].equalsIgnoreCase("hub") || args[0].equalsIgnoreCase("lobby")) {

                    new PluginMessage().connect(p, GunGamePlugin.getInstance().lobbyWorld);
                } else if (args[0].equalsIgnoreCase("kill") || args[0].equalsIgnoreCase("suicide")) {
                    // Setting health to 0.0 kills the player in the same way as a normal death.
                    p.setHealth(0.0D);
                } else {
                    help(p);
                }
            } else if (args.length == 2) {
                // In this form the permission is checked before the subcommand, so a player
                // without it gets noPerms even for a mistyped subcommand. The three-argument form
                // checks the permission only after matching setup.
                if (p.hasPermission("gungame.setup")) {
                    if (args[0].equalsIgnoreCase("setup")) {
                        if (args[1].equalsIgnoreCase("spawn1")) {
                            // Each spawn is set on the live field first and then saved under the
                            // same key, so it takes effect without a reload.
                            GunGamePlugin.getInstance().spawn1 = p.getLocation();
                            new LocationsFile().save("spawn1", p.getLocation());
                        } else if (args[1].equalsIgnoreCase("spawn2")) {
                            GunGamePlugin.getInstance().spawn2 = p.getLocation();
                            new LocationsFile().save("spawn2", p.getLocation());
                        } else if (args[1].equalsIgnoreCase("spawn")) {
                            GunGamePlugin.getInstance().spawn = p.getLocation();
                            new LocationsFile().save("spawn", p.getLocation());
                        } else {
                            help(p);
                            // Returns early so setLocation is not reported when nothing was
                            // stored.
                            return true;
                        }

                        p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "setLocation"));
                    } else {
                        help(p);
                    }
                } else {
                    p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "noPerms"));
                }
            } else if (args.length == 3) {
                if (args[0].equalsIgnoreCase("setup")) {
                    if (!p.hasPermission("gungame.setup")) {
                        p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + GunGamePlugin.getInstance().message(p, "noPerms"));
                        return true;
                    }

                    if (args[1].equalsIgnoreCase("lobby") || args[1].equalsIgnoreCase("lobbyWorld")) {
                        GunGamePlugin.getInstance().lobbyWorld = args[2];

                        // lobbyWorld is set both in the field and in the config because the leave
                        // branch reads the field. map_name and serverip are written only to the
                        // config.
                        GunGamePlugin.getInstance().getConfig().set("lobbyWorld", args[2]);
                    } else if (args[1].equalsIgnoreCase("mapName") || args[1].equalsIgnoreCase("map_name")) {
                        GunGamePlugin.getInstance().getConfig().set("map_name", args[2]);
                    } else if (args[1].equalsIgnoreCase("serverIP") || args[1].equalsIgnoreCase("server_ip")) {
                        GunGamePlugin.getInstance().getConfig().set("serverip", args[2]);
                    } else {
                        help(p);
                        return true;
                    }

                    p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
                    // The set calls above change only the in-memory config until saveConfig writes
                    // it to disk.
                    GunGamePlugin.getInstance().saveConfig();

                    p.sendMessage(GunGamePlugin.getInstance().message(p, "pr") + "§aSaved!");
                } else {
                    help(p);
                }
            } else {
                help(p);
            }
        } else {
            sender.sendMessage(GunGamePlugin.getInstance().message(sender, "pr") + GunGamePlugin.getInstance().message(sender, "noPlayer"));
        }

        return true;
    }

    /**
     * Sends the help header, then one clickable line for each command form.
     */
    private void help(Player p) {
        String pr = GunGamePlugin.getInstance().message(p, "pr");

        p.sendMessage(pr + GunGamePlugin.getInstance().message(p, "help"));

        sendMessagePackets(p, pr, "gungame leave");
        sendMessagePackets(p, pr, "gungame suicide");
        sendMessagePackets(p, pr, "gungame setup <spawn1/spawn2/spawn>");
        sendMessagePackets(p, pr, "gungame setup <lobby/mapName/serverIP> <name>");
    }

    /**
     * Builds a chat line made of the prefix and the white command text. Clicking it puts the
     * slash-prefixed command into the player's chat input without running it, and hovering shows a
     * click hint.
     */
    private void sendMessagePackets(Player p, String prefix, String command) {
        TextComponent textComponent = new TextComponent(prefix);

        TextComponent extra = new TextComponent("§f/" + command);
        extra.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/" + command));
        extra.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponent[]{new TextComponent("§e[Click]")}));

        textComponent.addExtra(extra);

        p.spigot().sendMessage(textComponent);
    }
}

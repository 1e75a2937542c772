/*
 * Builds and refreshes each player's own scoreboard: a sidebar with map, kills, level record and
 * player count, plus tab-list teams that give every online player a rank prefix and, per viewer, a
 * [TEAM] marker. setScoreboard creates the scoreboard and every named team. updateKills,
 * updatePlayers and updateTab only look those teams up by name on the player's current scoreboard,
 * so they rely on setScoreboard having run for that player first. Stats come from the plugin's sql
 * connection when it is connected, ranks from the permission groups in PermissionsFile, and
 * shared-team membership from the plugin's teams map keyed by UUID.
 */
package de.raldeto.gungame.utils;

import com.google.common.collect.Lists;

import de.raldeto.chronuperms.utils.PermissionsFile;
import de.raldeto.gungame.GunGamePlugin;
import de.raldeto.gungame.languages.EnglishMessages;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Holds no fields; every method reads the plugin singleton, so any instance behaves the same.
 */
public class ScoreboardHandler {

    /**
     * Gives p a newly built scoreboard that replaces whatever scoreboard p had, so a second call
     * discards the old teams instead of updating them.
     */
    public void setScoreboard(Player p) {
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = scoreboard.registerNewObjective("dummy", "lobby");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(" §6§l" + GunGamePlugin.getInstance().getConfig().getString("serverip") + " ");

        // Sidebar lines are ordered by score, highest at the top, so 12 down to 0 fixes the order.
        // Entry texts must be unique on one objective, which is why the spacer lines use one, two,
        // three and four spaces.
        objective.getScore("§8§l≫ §bGunGame").setScore(12);
        objective.getScore(" ").setScore(11);
        objective.getScore("§7Map:").setScore(10);
        objective.getScore("§8§l≫ §3" + GunGamePlugin.getInstance().getConfig().getString("map_name")).setScore(9);
        objective.getScore("  ").setScore(8);
        objective.getScore("§7Kills:").setScore(7);
        // A bare colour code shows as an empty-looking line. The kills team registered below holds
        // this entry and supplies the visible text through its prefix and suffix, so the number
        // can change without replacing the score entry.
        objective.getScore("§e").setScore(6);
        objective.getScore("   ").setScore(5);
        // Only an EnglishMessages object gets English labels; any other value, including a null
        // result for a player without a language entry, falls through to the German labels.
        if(GunGamePlugin.getInstance().getLanguage().get(p.getUniqueId()) instanceof EnglishMessages) {
            objective.getScore("§7Level record:").setScore(4);
            objective.getScore("§d").setScore(3);
            objective.getScore("    ").setScore(2);
            objective.getScore("§7Players:").setScore(1);
            objective.getScore("§b").setScore(0);
        }else{
            // Both branches use the same §d and §b placeholder entries, so the record and players
            // teams attach whichever language is chosen.
            objective.getScore("§7Levelrekord:").setScore(4);
            objective.getScore("§d").setScore(3);
            objective.getScore("    ").setScore(2);
            objective.getScore("§7Spieler:").setScore(1);
            objective.getScore("§b").setScore(0);
        }

        Team players = scoreboard.registerNewTeam("players");
        players.addEntry("§b");
        players.setPrefix("§8§l≫ ");
        // With 5 entries in getPlayers() and MAX_PLAYERS 12, the line reads "≫ 5/12".
        players.setSuffix("§b"+GunGamePlugin.getInstance().getPlayers().size()+"/" + GunGamePlugin.getInstance().MAX_PLAYERS);

        Team record = scoreboard.registerNewTeam("record");
        record.addEntry("§d");
        record.setPrefix("§8§l≫ ");
        // Without a database connection the line shows N/A instead of querying; the kills line
        // below makes the same check.
        if(GunGamePlugin.getInstance().sql.isConnected()) {
            record.setSuffix("§3" + GunGamePlugin.getInstance().sql.getStats("HighestLevel", p.getName(), p.getUniqueId()));
        }else{
            record.setSuffix("§3N/A");
        }

        Team kills = scoreboard.registerNewTeam("kills");
        kills.addEntry("§e");
        kills.setPrefix("§8§l≫ ");
        if(GunGamePlugin.getInstance().sql.isConnected()) {
            kills.setSuffix("§b" + GunGamePlugin.getInstance().sql.getStats("Kills", p.getName(), p.getUniqueId()));
        }else{
            kills.setSuffix("§bN/A");
        }

        // Template teams for the nine ranks: no player is added to them, and they carry the prefix
        // text and the three-character name start that the per-player teams copy.
        Team admin = scoreboard.registerNewTeam("001Admin");
        Team mod = scoreboard.registerNewTeam("002Mod");
        Team dev = scoreboard.registerNewTeam("003Dev");
        Team build = scoreboard.registerNewTeam("004Build");
        Team sup = scoreboard.registerNewTeam("005Sup");
        Team yt = scoreboard.registerNewTeam("006YT");
        Team premiumplus = scoreboard.registerNewTeam("007PremiumPlus");
        Team premium = scoreboard.registerNewTeam("008Premium");
        Team player = scoreboard.registerNewTeam("009Player");

        admin.setPrefix("§4[Admin] ");

        mod.setPrefix("§c[Moderator] ");

        dev.setPrefix("§9[Developer] ");

        build.setPrefix("§e[Builder] ");

        sup.setPrefix("§a[Supporter] ");

        yt.setPrefix("§5[YouTube] ");

        premiumplus.setPrefix("§d[Premium+] ");

        premium.setPrefix("§6[Premium] ");

        player.setPrefix("§8[Player] ");

        // Removes teams whose name starts with "00", is longer than ten characters and is not
        // "007PremiumPlus". On a new scoreboard that matches nothing, since the other templates
        // have at most ten characters. A per-player team such as "001" + "-1234567890" has
        // fourteen and is dropped.
        for(Team allTeams : scoreboard.getTeams()) {
            if (allTeams.getName().startsWith("00") && allTeams.getName().length() > 10 && !allTeams.getName().equals(premiumplus.getName())) {
                allTeams.unregister();
            }
        }

        // Decides whether any [TEAM] markers can appear on p's scoreboard at all.
        boolean inTeams = GunGamePlugin.getInstance().getTeams().containsKey(p.getUniqueId());
        Team playerTeam;
        PermissionsFile permissionsFile = new PermissionsFile();
        for(Player all : Bukkit.getOnlinePlayers()) {
            List<String> permissions = Lists.newArrayList();
            // Merges the permissions of each of the player's groups and of the groups each one
            // directly inherits; inheritance is followed one level only. A player with no groups
            // gets the default group's permissions instead.
            if(!permissionsFile.getGroups(all.getName()).isEmpty()) {
                for (String group : permissionsFile.getGroups(all.getName())) {
                    permissions.addAll(permissionsFile.getPermissions(group));
                    for (String inherited : permissionsFile.getInherited(group)) {
                        permissions.addAll(permissionsFile.getPermissions(inherited));
                    }
                }
            }else{
                permissions.addAll(permissionsFile.getPermissions(permissionsFile.getDefault()));
            }
            // The first matching node wins, in the order admin, mod, dev, build, sup, yt,
            // premiumplus, premium. A player holding both lobby.mod and lobby.premium is therefore
            // shown as Moderator, and a player matching none falls to Player.
            if (permissions.contains("lobby.admin")) {
                // Each player gets a team of their own, named from the rank's first three
                // characters plus the UUID hash. A team has one shared suffix, so separate teams
                // let each name carry its own [TEAM] marker.
                playerTeam = scoreboard.registerNewTeam(admin.getName().substring(0, 3)+all.getUniqueId().hashCode());
                playerTeam.setPrefix(admin.getPrefix());
                playerTeam.addEntry(all.getName());
                // The display name keeps only the colour code before the bracket: "§4[Admin] "
                // splits to "§4", giving "§4" plus the name without the rank tag. This changes the
                // player object itself, not this scoreboard.
                all.setDisplayName(admin.getPrefix().split("\\[")[0] + all.getName());
            } else if (permissions.contains("lobby.mod")) {
                playerTeam = scoreboard.registerNewTeam(mod.getName().substring(0, 3)+all.getUniqueId().hashCode());
                playerTeam.setPrefix(mod.getPrefix());
                playerTeam.addEntry(all.getName());
                all.setDisplayName(mod.getPrefix().split("\\[")[0] + all.getName());
            } else if (permissions.contains("lobby.dev")) {
                playerTeam = scoreboard.registerNewTeam(dev.getName().substring(0, 3)+all.getUniqueId().hashCode());
                playerTeam.setPrefix(dev.getPrefix());
                playerTeam.addEntry(all.getName());
                all.setDisplayName(dev.getPrefix().split("\\[")[0] + all.getName());
            } else if (permissions.contains("lobby.build")) {
                playerTeam = scoreboard.registerNewTeam(build.getName().substring(0, 3)+all.getUniqueId().hashCode());
                playerTeam.setPrefix(build.getPrefix());
                playerTeam.addEntry(all.getName());
                all.setDisplayName(build.getPrefix().split("\\[")[0] + all.getName());
            } else if (permissions.contains("lobby.sup")) {
                playerTeam = scoreboard.registerNewTeam(sup.getName().substring(0, 3)+all.getUniqueId().hashCode());
                playerTeam.setPrefix(sup.getPrefix());
                playerTeam.addEntry(all.getName());
                all.setDisplayName(sup.getPrefix().split("\\[")[0] + all.getName());
            } else if (permissions.contains("lobby.yt")) {
                playerTeam = scoreboard.registerNewTeam(yt.getName().substring(0, 3)+all.getUniqueId().hashCode());
                playerTeam.setPrefix(yt.getPrefix());
                playerTeam.addEntry(all.getName());
                all.setDisplayName(yt.getPrefix().split("\\[")[0] + all.getName());
            } else if(permissions.contains("lobby.premiumplus")){
                playerTeam = scoreboard.registerNewTeam(premiumplus.getName().substring(0, 3)+all.getUniqueId().hashCode());
                playerTeam.setPrefix(premiumplus.getPrefix());
                playerTeam.addEntry(all.getName());
                all.setDisplayName(premiumplus.getPrefix().split("\\[")[0] + all.getName());
            } else if(permissions.contains("lobby.premium")){
                playerTeam = scoreboard.registerNewTeam(premium.getName().substring(0, 3)+all.getUniqueId().hashCode());
                playerTeam.setPrefix(premium.getPrefix());
                playerTeam.addEntry(all.getName());
                all.setDisplayName(premium.getPrefix().split("\\[")[0] + all.getName());
            } else{
                playerTeam = scoreboard.registerNewTeam(player.getName().substring(0, 3)+all.getUniqueId().hashCode());
                playerTeam.setPrefix(player.getPrefix());
                playerTeam.addEntry(all.getName());
                all.setDisplayName(player.getPrefix().split("\\[")[0] + all.getName());
            }
            // The marker is set only when both p and all have entries in the teams map and those
            // entries are equal. Comparing p with itself matches, so p's own name is marked while
            // p is in a team. continue skips the reset below.
            if(inTeams) {
                if(GunGamePlugin.getInstance().getTeams().containsKey(all.getUniqueId()) && GunGamePlugin.getInstance().getTeams().get(p.getUniqueId()).equals(GunGamePlugin.getInstance().getTeams().get(all.getUniqueId()))) {
                    playerTeam.setSuffix(" §b[TEAM]");
                    continue;
                }
            }
            // Every other case clears the suffix explicitly.
            playerTeam.setSuffix("");
        }
        // The scoreboard is assigned only after all teams are filled.
        p.setScoreboard(scoreboard);
    }
    /**
     * Re-queries both stats and rewrites only the kills and record suffixes on p's current
     * scoreboard. The score entries stay untouched, and p is expected to hold the scoreboard built
     * by setScoreboard.
     */
    public void updateKills(Player p) {
        Scoreboard scoreboard = p.getScoreboard();
        scoreboard.getTeam("kills").setPrefix("§8§l≫ ");
        if(GunGamePlugin.getInstance().sql.isConnected()) {
            scoreboard.getTeam("kills").setSuffix("§b" + GunGamePlugin.getInstance().sql.getStats("Kills", p.getName(), p.getUniqueId()));
        }else{
            scoreboard.getTeam("kills").setSuffix("§bN/A");
        }

        scoreboard.getTeam("record").setPrefix("§8§l≫ ");
        if(GunGamePlugin.getInstance().sql.isConnected()) {
            scoreboard.getTeam("record").setSuffix("§3" + GunGamePlugin.getInstance().sql.getStats("HighestLevel", p.getName(), p.getUniqueId()));
        }else{
            scoreboard.getTeam("record").setSuffix("§3N/A");
        }
    }
    /**
     * Each viewer has their own copy of the players team, so the count has to be rewritten on
     * every online player's scoreboard.
     */
    public void updatePlayers() {
        for(Player all : Bukkit.getOnlinePlayers()) {
            Scoreboard scoreboard = all.getScoreboard();
            Team players = scoreboard.getTeam("players");
            players.setPrefix("§8§l≫ ");
            players.setSuffix("§b"+GunGamePlugin.getInstance().getPlayers().size()+"/"+GunGamePlugin.getInstance().MAX_PLAYERS);
        }
    }

    /**
     * For each online viewer in turn, rebuilds the per-player rank teams from the templates
     * already on that viewer's scoreboard. The pass repeats setScoreboard's, so a change to ranks
     * or markers has to be made in both places.
     */
    public void updateTab(){
        for(Player p : Bukkit.getOnlinePlayers()){
            Scoreboard scoreboard = p.getScoreboard();

            Team admin = scoreboard.getTeam("001Admin");
            Team mod = scoreboard.getTeam("002Mod");
            Team dev = scoreboard.getTeam("003Dev");
            Team build = scoreboard.getTeam("004Build");
            Team sup = scoreboard.getTeam("005Sup");
            Team yt = scoreboard.getTeam("006YT");
            Team premiumplus = scoreboard.getTeam("007PremiumPlus");
            Team premium = scoreboard.getTeam("008Premium");
            Team player = scoreboard.getTeam("009Player");

            admin.setPrefix("§4[Admin] ");

            mod.setPrefix("§c[Moderator] ");

            dev.setPrefix("§9[Developer] ");

            build.setPrefix("§e[Builder] ");

            sup.setPrefix("§a[Supporter] ");

            yt.setPrefix("§5[YouTube] ");

            premiumplus.setPrefix("§d[Premium+] ");

            premium.setPrefix("§6[Premium] ");

            player.setPrefix("§8[Player] ");

            // Old per-player teams must be unregistered first, because registerNewTeam throws when
            // the scoreboard already has a team of that name. The templates pass the filter and
            // are reused.
            for(Team allTeams : scoreboard.getTeams()) {
                if (allTeams.getName().startsWith("00") && allTeams.getName().length() > 10 && !allTeams.getName().equals(premiumplus.getName())) {
                    allTeams.unregister();
                }
            }

            // Computed per viewer, so viewers in different game teams see different [TEAM]
            // markers.
            boolean inTeams = GunGamePlugin.getInstance().getTeams().containsKey(p.getUniqueId());
            Team playerTeam;
            // A new PermissionsFile is created for every viewer, and every online player's groups
            // are read again for each viewer, so one call does viewers × players lookups.
            PermissionsFile permissionsFile = new PermissionsFile();
            for(Player all : Bukkit.getOnlinePlayers()) {
                List<String> permissions = Lists.newArrayList();
                if(!permissionsFile.getGroups(all.getName()).isEmpty()) {
                    for (String group : permissionsFile.getGroups(all.getName())) {
                        permissions.addAll(permissionsFile.getPermissions(group));
                        for (String inherited : permissionsFile.getInherited(group)) {
                            permissions.addAll(permissionsFile.getPermissions(inherited));
                        }
                    }
                }else{
                    permissions.addAll(permissionsFile.getPermissions(permissionsFile.getDefault()));
                }
                if (permissions.contains("lobby.admin")) {
                    playerTeam = scoreboard.registerNewTeam(admin.getName().substring(0, 3)+all.getUniqueId().hashCode());
                    playerTeam.setPrefix(admin.getPrefix());
                    playerTeam.addEntry(all.getName());
                    // Display names are rewritten once per viewer, each time with the same value.
                    all.setDisplayName(admin.getPrefix().split("\\[")[0] + all.getName());
                } else if (permissions.contains("lobby.mod")) {
                    playerTeam = scoreboard.registerNewTeam(mod.getName().substring(0, 3)+all.getUniqueId().hashCode());
                    playerTeam.setPrefix(mod.getPrefix());
                    playerTeam.addEntry(all.getName());
                    all.setDisplayName(mod.getPrefix().split("\\[")[0] + all.getName());
                } else if (permissions.contains("lobby.dev")) {
                    playerTeam = scoreboard.registerNewTeam(dev.getName().substring(0, 3)+all.getUniqueId().hashCode());
                    playerTeam.setPrefix(dev.getPrefix());
                    playerTeam.addEntry(all.getName());
                    all.setDisplayName(dev.getPrefix().split("\\[")[0] + all.getName());
                } else if (permissions.contains("lobby.build")) {
                    playerTeam = scoreboard.registerNewTeam(build.getName().substring(0, 3)+all.getUniqueId().hashCode());
                    playerTeam.setPrefix(build.getPrefix());
                    playerTeam.addEntry(all.getName());
                    all.setDisplayName(build.getPrefix().split("\\[")[0] + all.getName());
                } else if (permissions.contains("lobby.sup")) {
                    playerTeam = scoreboard.registerNewTeam(sup.getName().substring(0, 3)+all.getUniqueId().hashCode());
                    playerTeam.setPrefix(sup.getPrefix());
                    playerTeam.addEntry(all.getName());
                    all.setDisplayName(sup.getPrefix().split("\\[")[0] + all.getName());
                } else if (permissions.contains("lobby.yt")) {
                    playerTeam = scoreboard.registerNewTeam(yt.getName().substring(0, 3)+all.getUniqueId().hashCode());
                    playerTeam.setPrefix(yt.getPrefix());
                    playerTeam.addEntry(all.getName());
                    all.setDisplayName(yt.getPrefix().split("\\[")[0] + all.getName());
                } else if(permissions.contains("lobby.premiumplus")){
                    playerTeam = scoreboard.registerNewTeam(premiumplus.getName().substring(0, 3)+all.getUniqueId().hashCode());
                    playerTeam.setPrefix(premiumplus.getPrefix());
                    playerTeam.addEntry(all.getName());
                    all.setDisplayName(premiumplus.getPrefix().split("\\[")[0] + all.getName());
                } else if(permissions.contains("lobby.premium")){
                    playerTeam = scoreboard.registerNewTeam(premium.getName().substring(0, 3)+all.getUniqueId().hashCode());
                    playerTeam.setPrefix(premium.getPrefix());
                    playerTeam.addEntry(all.getName());
                    all.setDisplayName(premium.getPrefix().split("\\[")[0] + all.getName());
                } else{
                    playerTeam = scoreboard.registerNewTeam(player.getName().substring(0, 3)+all.getUniqueId().hashCode());
                    playerTeam.setPrefix(player.getPrefix());
                    playerTeam.addEntry(all.getName());
                    all.setDisplayName(player.getPrefix().split("\\[")[0] + all.getName());
                }
                if(inTeams) {
                    if(GunGamePlugin.getInstance().getTeams().containsKey(all.getUniqueId()) && GunGamePlugin.getInstance().getTeams().get(p.getUniqueId()).equals(GunGamePlugin.getInstance().getTeams().get(all.getUniqueId()))) {
                        playerTeam.setSuffix(" §b[TEAM]");
                        continue;
                    }
                }
                playerTeam.setSuffix("");
            }
        }
    }
}

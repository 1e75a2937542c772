/*
 * Guards the game world while setLocations is on. For anyone outside the plugin's build set, block
 * placing, block breaking, item dropping and item pickup are cancelled. Achievements are blocked,
 * hunger is held full, and damage is cancelled inside the spawn area or between members of the
 * same team. Player hits that get past these checks are written to the two static maps, keyed by
 * the victim's UUID; DeathListener reads and clears them to award kills. Rain is blocked even when
 * setLocations is off. A nick change rebuilds the player's name-tag team on every online player's
 * scoreboard, choosing a rank prefix from permissions and marking teammates.
 */
package de.raldeto.gungame.listeners;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import de.raldeto.chronuperms.utils.PermissionsFile;
import de.raldeto.gungame.GunGamePlugin;
import de.raldeto.nick.listeners.PlayerNickEvent;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Events implements Listener {

    /**
     * Holds the System.currentTimeMillis() time of the latest recorded player hit on each victim;
     * DeathListener compares it against a 10000 ms window.
     */
    public static HashMap<UUID, Long> lastDamage = Maps.newHashMap();
    /**
     * Maps each victim's UUID to the UUID of the player who hit them last. It is written together
     * with lastDamage, so both maps hold the same keys.
     */
    public static HashMap<UUID, UUID> damager = Maps.newHashMap();

    /**
     * Players outside the build set cannot place blocks while setLocations is on; build-set
     * members are not restricted.
     */
    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        if(GunGamePlugin.getInstance().setLocations) {
            if (!GunGamePlugin.getInstance().getBuild().contains(e.getPlayer().getUniqueId())) {
                e.setCancelled(true);
            }
        }
    }
    /**
     * Applies the same build-set rule to breaking blocks.
     */
    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        if(GunGamePlugin.getInstance().setLocations) {
            if (!GunGamePlugin.getInstance().getBuild().contains(e.getPlayer().getUniqueId())) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Players outside the build set cannot drop items, so their kit stays in the inventory.
     */
    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        if(GunGamePlugin.getInstance().setLocations) {
            if (!GunGamePlugin.getInstance().getBuild().contains(e.getPlayer().getUniqueId())) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Handles item pickup, not dropping, with the same build-set rule, so loose items stay on the
     * ground.
     */
    @EventHandler
    public void onDrop(PlayerPickupItemEvent e) {
        if(GunGamePlugin.getInstance().setLocations) {
            if (!GunGamePlugin.getInstance().getBuild().contains(e.getPlayer().getUniqueId())) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Every achievement award is cancelled while setLocations is on, regardless of the build set.
     */
    @EventHandler
    public void onAchievement(PlayerAchievementAwardedEvent e) {
        if(GunGamePlugin.getInstance().setLocations)
        e.setCancelled(true);
    }

    /**
     * toWeatherState() is true when the weather turns to rain, so only that change is cancelled
     * and clearing skies go through.
     */
    @EventHandler
    public void onWeatherChange(WeatherChangeEvent e) {
        if(e.toWeatherState()) e.setCancelled(true);
    }

    /**
     * Covers every kind of damage to a player, such as falling or fire, and makes a player inside
     * the spawn area take none. Non-player entities are ignored.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        if (GunGamePlugin.getInstance().setLocations) {
            if (!(e.getEntity() instanceof Player)) return;
            if (new MoveListener().isInSpawn((Player) e.getEntity())) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Only direct hits where both the damager and the damaged entity are players pass the two
     * checks below. A projectile is its own damager entity, so hits from one return early and are
     * not recorded.
     */
    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent e) {
        if (GunGamePlugin.getInstance().setLocations) {
            if (!(e.getEntity() instanceof Player)) return;
            if (!(e.getDamager() instanceof Player)) return;

            Player damager = (Player) e.getDamager();
            Player damagee = (Player) e.getEntity();

            // Friendly fire is cancelled only when both players have a team entry and the two
            // entries are equal. A player without an entry can hit and be hit by anyone.
            if (GunGamePlugin.getInstance().getTeams().containsKey(damager.getUniqueId()) && GunGamePlugin.getInstance().getTeams().containsKey(damagee.getUniqueId())) {
                if (GunGamePlugin.getInstance().getTeams().get(damager.getUniqueId()).equals(GunGamePlugin.getInstance().getTeams().get(damagee.getUniqueId()))) {
                    e.setCancelled(true);
                    return;
                }
            }

            // A hit is cancelled if either side stands in the spawn area, so players inside the
            // spawn can't attack out and can't be hit.
            if (new MoveListener().isInSpawn(damagee) || new MoveListener().isInSpawn(damager)) {
                e.setCancelled(true);
                return;
            }

            // The latest hit overwrites any earlier entry, so the last attacker within the window
            // gets the kill, and the new timestamp restarts the 10000 ms window.
            lastDamage.put(damagee.getUniqueId(), System.currentTimeMillis());
            Events.damager.put(damagee.getUniqueId(),damager.getUniqueId());
        }
    }

    @EventHandler
    public void onFood(FoodLevelChangeEvent e) {
        if(e.getEntity() instanceof Player) {
            if(GunGamePlugin.getInstance().setLocations) {
                // Food is reset to the full value of 20 on every change, so players never lose
                // hunger.
                e.setFoodLevel(20);
            }
        }
    }

    /**
     * Runs on both nicking and un-nicking, as the Type check below shows. It rebuilds the name-tag
     * team for the affected player on each online viewer's scoreboard.
     */
    @EventHandler
    public void onNick(PlayerNickEvent e) {
        System.out.println("Called");

        Player p = e.getPlayer();

        // Each viewer is handled separately, because each can hold a separate scoreboard with its
        // own teams and its own [TEAM] suffix.
        for(Player all : Bukkit.getOnlinePlayers()) {
            Scoreboard scoreboard = all.getScoreboard();
            Team team = null;

            // Team names are the first three characters of a rank team plus the UUID hash: a hash
            // of -12345 under "001Admin" gives "001-12345", which this endsWith test matches. If
            // several teams match, the last one found is used.
            for (Team t : scoreboard.getTeams()) {
                if (t.getName().endsWith(p.getUniqueId().hashCode()+"")) {
                    team = t;
                }
            }
            assert team != null;
            // The old team must be unregistered first, because registerNewTeam below fails when
            // the name is already in use, and the new name can be the same.
            team.unregister();

            // The nine rank teams are looked up by fixed names and must exist on every scoreboard,
            // since their prefixes are set right after.
            Team admin = scoreboard.getTeam("001Admin");
            Team mod = scoreboard.getTeam("002Mod");
            Team dev = scoreboard.getTeam("003Dev");
            Team build = scoreboard.getTeam("004Build");
            Team sup = scoreboard.getTeam("005Sup");
            Team yt = scoreboard.getTeam("006YT");
            Team premiumplus = scoreboard.getTeam("007PremiumPlus");
            Team premium = scoreboard.getTeam("008Premium");
            Team player = scoreboard.getTeam("009Player");

            // The prefixes are reset on each call. Only the colour code before the "[" is later
            // copied into display names.
            admin.setPrefix("§4[Admin] ");
            mod.setPrefix("§c[Moderator] ");
            dev.setPrefix("§9[Developer] ");
            build.setPrefix("§e[Builder] ");
            sup.setPrefix("§a[Supporter] ");
            yt.setPrefix("§5[YouTube] ");
            premiumplus.setPrefix("§d[Premium+] ");
            premium.setPrefix("§6[Premium] ");
            player.setPrefix("§8[Player] ");

            // Checked once for the nicked player; each viewer is compared against it in the suffix
            // rule.
            boolean inTeams = GunGamePlugin.getInstance().getTeams().containsKey(p.getUniqueId());

            // On NICK, the rank comes from the nick name's groups in the ChronuPerms file, so a
            // nicked player shows the nick's rank rather than their own.
            if(e.getType() == PlayerNickEvent.Type.NICK) {
                Team playerTeam;
                // Without ChronuPerms loaded, a nicked player always gets the plain player rank.
                if (Bukkit.getPluginManager().getPlugin("ChronuPerms") != null) {
                    PermissionsFile permissionsFile = new PermissionsFile();

                    List<String> permissions = Lists.newArrayList();

                    // When the nick name has no groups, the default group's permissions are used.
                    if (!permissionsFile.getGroups(e.getNickName()).isEmpty()) {
                        // Collects each group's permissions plus those of its directly inherited
                        // groups; only one level of inheritance is followed. Duplicates do no
                        // harm, because only contains is used.
                        for (String group : permissionsFile.getGroups(e.getNickName())) {
                            permissions.addAll(permissionsFile.getPermissions(group));
                            for (String inherited : permissionsFile.getInherited(group)) {
                                permissions.addAll(permissionsFile.getPermissions(inherited));
                            }
                        }
                    } else {
                        permissions.addAll(permissionsFile.getPermissions(permissionsFile.getDefault()));
                    }

                    // Ranks are tested from highest to lowest, and the first permission found
                    // decides the team.
                    if (permissions.contains("lobby.admin")) {
                        // The new team name is the three-character rank code plus the UUID hash,
                        // which is the form the endsWith search above expects next time.
                        playerTeam = scoreboard.registerNewTeam(admin.getName().substring(0, 3) + p.getUniqueId().hashCode());
                        playerTeam.setPrefix(admin.getPrefix());
                        // The nick name is added as the entry, because that is the name the other
                        // players see.
                        playerTeam.addEntry(e.getNickName());
                        // Splitting the prefix at "[" keeps only the colour code, so "§4[Admin] "
                        // gives "§4" in front of the nick name.
                        p.setDisplayName(admin.getPrefix().split("\\[")[0] + e.getNickName());
                    } else if (permissions.contains("lobby.mod")) {
                        playerTeam = scoreboard.registerNewTeam(mod.getName().substring(0, 3) + p.getUniqueId().hashCode());
                        playerTeam.setPrefix(mod.getPrefix());
                        playerTeam.addEntry(e.getNickName());
                        p.setDisplayName(mod.getPrefix().split("\\[")[0] + e.getNickName());
                    } else if (permissions.contains("lobby.dev")) {
                        playerTeam = scoreboard.registerNewTeam(dev.getName().substring(0, 3) + p.getUniqueId().hashCode());
                        playerTeam.setPrefix(dev.getPrefix());
                        playerTeam.addEntry(e.getNickName());
                        p.setDisplayName(dev.getPrefix().split("\\[")[0] + e.getNickName());
                    } else if (permissions.contains("lobby.build")) {
                        playerTeam = scoreboard.registerNewTeam(build.getName().substring(0, 3) + p.getUniqueId().hashCode());
                        playerTeam.setPrefix(build.getPrefix());
                        playerTeam.addEntry(e.getNickName());
                        p.setDisplayName(build.getPrefix().split("\\[")[0] + e.getNickName());
                    } else if (permissions.contains("lobby.sup")) {
                        playerTeam = scoreboard.registerNewTeam(sup.getName().substring(0, 3) + p.getUniqueId().hashCode());
                        playerTeam.setPrefix(sup.getPrefix());
                        playerTeam.addEntry(e.getNickName());
                        p.setDisplayName(sup.getPrefix().split("\\[")[0] + e.getNickName());
                    } else if (permissions.contains("lobby.yt")) {
                        playerTeam = scoreboard.registerNewTeam(yt.getName().substring(0, 3) + p.getUniqueId().hashCode());
                        playerTeam.setPrefix(yt.getPrefix());
                        playerTeam.addEntry(e.getNickName());
                        p.setDisplayName(yt.getPrefix().split("\\[")[0] + e.getNickName());
                    } else if (permissions.contains("lobby.premiumplus")) {
                        playerTeam = scoreboard.registerNewTeam(premiumplus.getName().substring(0, 3) + p.getUniqueId().hashCode());
                        playerTeam.setPrefix(premiumplus.getPrefix());
                        playerTeam.addEntry(e.getNickName());
                        p.setDisplayName(premiumplus.getPrefix().split("\\[")[0] + e.getNickName());
                    } else if (permissions.contains("lobby.premium")) {
                        playerTeam = scoreboard.registerNewTeam(premium.getName().substring(0, 3) + p.getUniqueId().hashCode());
                        playerTeam.setPrefix(premium.getPrefix());
                        playerTeam.addEntry(e.getNickName());
                        p.setDisplayName(premium.getPrefix().split("\\[")[0] + e.getNickName());
                    } else {
                        playerTeam = scoreboard.registerNewTeam(player.getName().substring(0, 3) + p.getUniqueId().hashCode());
                        playerTeam.setPrefix(player.getPrefix());
                        playerTeam.addEntry(e.getNickName());
                        p.setDisplayName(player.getPrefix().split("\\[")[0] + e.getNickName());
                    }
                } else {
                    // Same as the plain player rank branch above, used when ChronuPerms is absent.
                    playerTeam = scoreboard.registerNewTeam(player.getName().substring(0,3) + p.getUniqueId().hashCode());
                    playerTeam.setPrefix(player.getPrefix());
                    playerTeam.addEntry(e.getNickName());
                    p.setDisplayName(player.getPrefix().split("\\[")[0] + e.getNickName());
                }

                // The [TEAM] suffix appears only on scoreboards of viewers who share the nicked
                // player's team entry, including the player's own. Everyone else gets an empty
                // suffix.
                if(inTeams && GunGamePlugin.getInstance().getTeams().containsKey(all.getUniqueId())
                        && GunGamePlugin.getInstance().getTeams().get(p.getUniqueId()).equals(GunGamePlugin.getInstance().getTeams().get(all.getUniqueId()))) {
                    playerTeam.setSuffix(" §b[TEAM]");
                } else {
                    playerTeam.setSuffix("");
                }

            } else {
                // When un-nicking, the rank comes from the player's own permissions through
                // hasPermission. The entry and display name still come from getNickName().
                Team playerTeam;
                // The same highest-first order as the NICK branch, checked against live
                // permissions instead of the permissions file.
                if(p.hasPermission("lobby.admin")) {
                    playerTeam = scoreboard.registerNewTeam(admin.getName().substring(0,3) + p.getUniqueId().hashCode());
                    playerTeam.setPrefix(admin.getPrefix());
                    playerTeam.addEntry(e.getNickName());
                    p.setDisplayName(admin.getPrefix().split("\\[")[0] + e.getNickName());
                } else if(p.hasPermission("lobby.mod")) {
                    playerTeam = scoreboard.registerNewTeam(mod.getName().substring(0,3) + p.getUniqueId().hashCode());
                    playerTeam.setPrefix(mod.getPrefix());
                    playerTeam.addEntry(e.getNickName());
                    p.setDisplayName(mod.getPrefix().split("\\[")[0] + e.getNickName());
                } else if(p.hasPermission("lobby.dev")) {
                    playerTeam = scoreboard.registerNewTeam(dev.getName().substring(0,3) + p.getUniqueId().hashCode());
                    playerTeam.setPrefix(dev.getPrefix());
                    playerTeam.addEntry(e.getNickName());
                    p.setDisplayName(dev.getPrefix().split("\\[")[0] + e.getNickName());
                } else if(p.hasPermission("lobby.build")) {
                    playerTeam = scoreboard.registerNewTeam(build.getName().substring(0,3) + p.getUniqueId().hashCode());
                    playerTeam.setPrefix(build.getPrefix());
                    playerTeam.addEntry(e.getNickName());
                    p.setDisplayName(build.getPrefix().split("\\[")[0] + e.getNickName());
                } else if(p.hasPermission("lobby.sup")) {
                    playerTeam = scoreboard.registerNewTeam(sup.getName().substring(0,3) + p.getUniqueId().hashCode());
                    playerTeam.setPrefix(sup.getPrefix());
                    playerTeam.addEntry(e.getNickName());
                    p.setDisplayName(sup.getPrefix().split("\\[")[0] + e.getNickName());
                } else if(p.hasPermission("lobby.yt")) {
                    playerTeam = scoreboard.registerNewTeam(yt.getName().substring(0,3) + p.getUniqueId().hashCode());
                    playerTeam.setPrefix(yt.getPrefix());
                    playerTeam.addEntry(e.getNickName());
                    p.setDisplayName(yt.getPrefix().split("\\[")[0] + e.getNickName());
                } else if(p.hasPermission("lobby.premiumplus")) {
                    playerTeam = scoreboard.registerNewTeam(premiumplus.getName().substring(0,3) + p.getUniqueId().hashCode());
                    playerTeam.setPrefix(premiumplus.getPrefix());
                    playerTeam.addEntry(e.getNickName());
                    p.setDisplayName(premiumplus.getPrefix().split("\\[")[0] + e.getNickName());
                } else if(p.hasPermission("lobby.premium")) {
                    playerTeam = scoreboard.registerNewTeam(premium.getName().substring(0,3) + p.getUniqueId().hashCode());
                    playerTeam.setPrefix(premium.getPrefix());
                    playerTeam.addEntry(e.getNickName());
                    p.setDisplayName(premium.getPrefix().split("\\[")[0] + e.getNickName());
                } else {
                    playerTeam = scoreboard.registerNewTeam(player.getName().substring(0,3) + p.getUniqueId().hashCode());
                    playerTeam.setPrefix(player.getPrefix());
                    playerTeam.addEntry(e.getNickName());
                    p.setDisplayName(player.getPrefix().split("\\[")[0] + e.getNickName());
                }

                // Applies the same teammate suffix rule as the NICK branch.
                if(inTeams && GunGamePlugin.getInstance().getTeams().containsKey(all.getUniqueId())
                        && GunGamePlugin.getInstance().getTeams().get(p.getUniqueId()).equals(GunGamePlugin.getInstance().getTeams().get(all.getUniqueId()))) {
                    playerTeam.setSuffix(" §b[TEAM]");
                } else {
                    playerTeam.setSuffix("");
                }
            }
        }
    }

}

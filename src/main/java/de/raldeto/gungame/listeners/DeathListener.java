/*
 * Handles a player's death while the plugin's setLocations flag is on. It decides whether the
 * death counts as a kill by reading the last-hit maps that Events fills from player-versus-player
 * damage. On a kill it rewards the killer with a level, a new kit call, a sound and coins. For
 * players in the plugin's player set, it then respawns the victim one tick later with a reduced
 * level, facing outward at the spawn. Events.damager and Events.lastDamage are keyed by the
 * victim's UUID, and each branch that finds an entry removes it, so a later death can't reuse an
 * old attacker.
 */
package de.raldeto.gungame.listeners;

import de.raldeto.coinapi.CoinAPI;
import de.raldeto.gungame.GunGamePlugin;
import de.raldeto.gungame.utils.ScoreboardHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DeathListener implements Listener {

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        // Nothing below runs unless setLocations is true; otherwise the server's normal death
        // handling applies unchanged.
        if (GunGamePlugin.getInstance().setLocations) {
            Player victim = e.getEntity();
            // Keeping the inventory means no items drop on the ground; the victim's inventory and
            // armour are cleared explicitly in the respawn task instead.
            e.setKeepInventory(true);
            // A null death message suppresses the server-wide broadcast; each player gets a
            // personal message below instead.
            e.setDeathMessage(null);
            if (Events.lastDamage.containsKey(e.getEntity().getUniqueId())) {
                Player killer = Bukkit.getPlayer(Events.damager.get(e.getEntity().getUniqueId()));
                // the last hit only counts as a kill for 10 seconds
                if(Events.lastDamage.get(e.getEntity().getUniqueId()) + 10000 <= System.currentTimeMillis()) {
                    // Reached when the hit is at least 10000 ms old. A hit at 1,000,000 ms and a
                    // death at 1,010,000 ms gives 1,010,000 <= 1,010,000, so no kill is awarded
                    // and the entries are cleared.
                    Events.damager.remove(victim.getUniqueId());
                    Events.lastDamage.remove(victim.getUniqueId());
                    victim.sendMessage(GunGamePlugin.getInstance().message(victim, "pr")+GunGamePlugin.getInstance().message(victim, "deathMessage"));
                } else if (killer == null || !killer.isOnline()) {
                    // The recorded attacker is not online, so no reward can be given and the
                    // victim just gets the plain death message.
                    Events.damager.remove(victim.getUniqueId());
                    Events.lastDamage.remove(victim.getUniqueId());
                    victim.sendMessage(GunGamePlugin.getInstance().message(victim, "pr")+GunGamePlugin.getInstance().message(victim, "deathMessage"));
                } else {
                    // The killer must already have an entry in the level map, because the stored
                    // Integer is unboxed before 1 is added.
                    GunGamePlugin.getInstance().getLevel().put(killer.getUniqueId(),GunGamePlugin.getInstance().getLevel().get(killer.getUniqueId())+1);
                    // The inventory and all four armour slots are emptied before getLevel(killer)
                    // is called with the raised level.
                    killer.getInventory().clear();

                    killer.getInventory().setHelmet(null);
                    killer.getInventory().setChestplate(null);
                    killer.getInventory().setLeggings(null);
                    killer.getInventory().setBoots(null);

                    GunGamePlugin.getInstance().getLevel(killer);

                    // Only killers below level 48 get Regeneration, for 20 ticks (one second) at
                    // amplifier 5, which is effect level VI.
                    if(GunGamePlugin.getInstance().getLevel().get(killer.getUniqueId()) < 48) {
                        killer.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20, 5));
                    }
                    killer.playSound(killer.getLocation(), Sound.LEVEL_UP, 1, .7F);
                    // The experience bar number is kept equal to the game level.
                    killer.setLevel(GunGamePlugin.getInstance().getLevel().get(killer.getUniqueId()));
                    killer.sendMessage(GunGamePlugin.getInstance().message(killer, "pr")+GunGamePlugin.getInstance().message(killer, "killMessage").replace("<name>", victim.getName()));

                    // The kill is recorded one tick later rather than inside the death event, and
                    // the killer's sidebar shows it after that.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(GunGamePlugin.getInstance(), () -> {
                        GunGamePlugin.getInstance().sql.addStats("Kills", killer.getName(), killer.getUniqueId(),1);
                        new ScoreboardHandler().updateKills(killer);
                    },1L);

                    // The victim is told who killed them, with <name> replaced by the killer's
                    // name.
                    victim.sendMessage(GunGamePlugin.getInstance().message(victim, "pr")+GunGamePlugin.getInstance().message(victim, "killedMessage").replace("<name>", killer.getName()));

                    Events.damager.remove(victim.getUniqueId());
                    Events.lastDamage.remove(victim.getUniqueId());

                    // The static CoinAPI call is only made when that plugin is loaded, and it pays
                    // the amount held in the plugin's kill field.
                    if(GunGamePlugin.getInstance().getServer().getPluginManager().getPlugin("CoinAPI") != null) {
                        CoinAPI.addMoney(killer, GunGamePlugin.getInstance().kill);
                    }

                } } else {
                // No hit was recorded for this victim, so the death counts as no one's kill.
                victim.sendMessage(GunGamePlugin.getInstance().message(victim, "pr")+GunGamePlugin.getInstance().message(victim, "deathMessage"));
            }

            // Only players in the plugin's player set get the automatic respawn; others are left
            // to the server's normal respawn.
            if (GunGamePlugin.getInstance().getPlayers().contains(victim.getUniqueId())) {
                // The death position is captured now, because the respawn inside the task moves
                // the player.
                Location location = victim.getLocation();
                Bukkit.getScheduler().scheduleSyncDelayedTask(GunGamePlugin.getInstance(), () -> {
                    // The player may have left during the one-tick delay; the task then does
                    // nothing.
                    if (!victim.isOnline()) return;

                    // The level drops to 70 percent, rounded down: 10 becomes floor(7.0) = 7, 5
                    // becomes floor(3.5) = 3, and 0 stays 0. The victim needs an entry in the
                    // level map.
                    double oldLevel = GunGamePlugin.getInstance().getLevel().get(victim.getUniqueId());
                    if (oldLevel >= 0) {
                        int newLevel = (int) Math.floor(oldLevel * 0.70);
                        GunGamePlugin.getInstance().getLevel().put(victim.getUniqueId(), newLevel);
                    }

                    // Forces the respawn, so the player skips the death screen.
                    victim.spigot().respawn();

                    victim.getInventory().clear();

                    victim.getInventory().setBoots(null);
                    victim.getInventory().setLeggings(null);
                    victim.getInventory().setChestplate(null);
                    victim.getInventory().setHelmet(null);

                    // Cloned so that setting the yaw below leaves the stored spawn location
                    // untouched.
                    Location spawn = GunGamePlugin.getInstance().spawn.clone();

                    // face the side of the spawn on which the player died
                    float yaw;
                    // x and z hold the absolute distances from the spawn to the death position on
                    // each axis.
                    double x, z;
                    if (location.getX() > spawn.getX()) x = location.getX() - spawn.getX();
                    else x = spawn.getX() - location.getX();

                    if (location.getZ() > spawn.getZ()) z = location.getZ() - spawn.getZ();
                    else z = spawn.getZ() - location.getZ();
                    // The axis with the larger distance decides. For example, a death 20 blocks
                    // east and 5 blocks south gives x 20 > z 5 with a larger X, so yaw is -90,
                    // which faces +X. A tie on both axes goes to the Z branch.
                    if (x > z) {
                        if (location.getX() > spawn.getX()) {
                            yaw = -90f;
                        }
                        else yaw = 90f;
                    } else {
                        if (location.getZ() > spawn.getZ()) {
                            yaw = 0;
                        }
                        else yaw = 180;
                    }

                    spawn.setYaw(yaw);
                    victim.teleport(spawn);
                    // The reduced level is shown on the experience bar, and getLevel(victim) is
                    // called after the teleport with that level.
                    victim.setLevel(GunGamePlugin.getInstance().getLevel().get(victim.getUniqueId()));
                    GunGamePlugin.getInstance().getLevel(victim);

                    // A death is stored in the same task as the level cut, so it is only recorded
                    // for players who are still online after the delay.
                    GunGamePlugin.getInstance().sql.addStats("deaths", victim.getName(), victim.getUniqueId(),1);

                }, 1L);
            }
        }
    }
}

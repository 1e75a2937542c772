/*
 * Handles deaths once the game locations are set: it credits a kill to the last damager if the hit
 * was recent, then demotes and respawns the victim. Hit records come from the shared
 * Events.lastDamage and Events.damager maps, which are cleared for the victim whichever way the
 * kill check goes. Level changes go to the plugin's level map, and stats, scoreboard and coins are
 * updated for the killer.
 */
package de.raldeto.gungame.listeners;

import de.raldeto.coinapi.CoinAPI;
import de.raldeto.gungame.GunGameRaldeto;
import de.raldeto.gungame.utils.SQL;
import de.raldeto.gungame.utils.ScoreboardHandler;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DeathEvent implements Listener {
    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        if (GunGameRaldeto.getInstance().setLocations) {
            Player victim = e.getEntity();
            // Keeping the inventory stops items from dropping, and the respawn task below clears
            // it itself.
            e.setKeepInventory(true);
            e.setDeathMessage(null);
            if (Events.lastDamage.containsKey(e.getEntity().getUniqueId())) {
                Player killer = Bukkit.getPlayer(Events.damager.get(e.getEntity().getUniqueId()));
                // A kill counts only if the last hit was under 10000 ms ago and the damager is
                // still online; e.g. a hit 12 seconds before death only gives the victim the plain
                // death message.
                if (Events.lastDamage.get(e.getEntity().getUniqueId()) + 10000 > System.currentTimeMillis() &&
                        killer != null && killer.isOnline()) {
                    // The killer climbs one level, and their inventory and armour are emptied
                    // before getLevel(killer) is called for the new level.
                    GunGameRaldeto.getInstance().getLevel().put(killer.getUniqueId(), GunGameRaldeto.getInstance().getLevel().get(killer.getUniqueId()) + 1);
                    killer.getInventory().clear();
                    killer.getInventory().setHelmet(null);
                    killer.getInventory().setChestplate(null);
                    killer.getInventory().setLeggings(null);
                    killer.getInventory().setBoots(null);
                    GunGameRaldeto.getInstance().getLevel(killer);
                    // Regeneration for 40 ticks at amplifier 5 is given only below level 59.
                    if (GunGameRaldeto.getInstance().getLevel().get(killer.getUniqueId()) < 59) {
                        killer.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 40, 5));
                    }
                    killer.playSound(killer.getLocation(), Sound.LEVEL_UP, 1f, 0.7f);
                    killer.setLevel(GunGameRaldeto.getInstance().getLevel().get(killer.getUniqueId()));
                    killer.sendMessage(GunGameRaldeto.getInstance().pr + GunGameRaldeto.getInstance().killMessage.replace("<name>", victim.getDisplayName()));
                    // The kill stat is written one tick later by the scheduler, outside this
                    // event.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(GunGameRaldeto.getInstance(), () -> {
                        new SQL().addStats("Kills", killer.getName(), killer.getUniqueId(), 1);
                    }, 1);
                    victim.sendMessage(GunGameRaldeto.getInstance().pr + GunGameRaldeto.getInstance().killedMessage.replace("<name>", killer.getName()));
                    // Removing the victim's hit record stops an old hit from crediting a later
                    // death.
                    Events.damager.remove(victim.getUniqueId());
                    Events.lastDamage.remove(victim.getUniqueId());
                    new ScoreboardHandler().updateKills(killer);
                    // A coin failure is only printed, so the level and stats changes above still
                    // stand.
                    try {
                        CoinAPI.addMoney(killer, GunGameRaldeto.getInstance().kill);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    Events.damager.remove(victim.getUniqueId());
                    Events.lastDamage.remove(victim.getUniqueId());
                    victim.sendMessage(GunGameRaldeto.getInstance().pr + GunGameRaldeto.getInstance().deathMessage);
                }
            } else {
                victim.sendMessage(GunGameRaldeto.getInstance().pr + GunGameRaldeto.getInstance().deathMessage);
            }
            if (GunGameRaldeto.getInstance().getPlayers().contains(victim.getUniqueId())) {
                // Demotion and respawn run one tick after the death event rather than inside it.
                Bukkit.getScheduler().scheduleSyncDelayedTask(GunGameRaldeto.getInstance(), () -> {
                    double oldLevel = GunGameRaldeto.getInstance().getLevel().get(victim.getUniqueId());
                    if (oldLevel >= 0) {
                        // The level loses a quarter, rounded down: 10 becomes 7, 3 becomes 2 and 1
                        // becomes 0.
                        int newLevel = (int) Math.floor(oldLevel * 0.75);
                        GunGameRaldeto.getInstance().getLevel().put(victim.getUniqueId(), newLevel);
                    }
                    victim.spigot().respawn();
                    victim.getInventory().clear();
                    victim.getInventory().setBoots(null);
                    victim.getInventory().setLeggings(null);
                    victim.getInventory().setChestplate(null);
                    victim.getInventory().setHelmet(null);
                    // After respawning, the player is emptied, sent to spawn and shown the reduced
                    // level before getLevel(victim) and the death stat run.
                    victim.teleport(GunGameRaldeto.getInstance().spawn);
                    victim.setLevel(GunGameRaldeto.getInstance().getLevel().get(victim.getUniqueId()));
                    GunGameRaldeto.getInstance().getLevel(victim);
                    new SQL().addStats("deaths", victim.getName(), victim.getUniqueId(), 1);
                }, 1);
            }
        }
    }
}

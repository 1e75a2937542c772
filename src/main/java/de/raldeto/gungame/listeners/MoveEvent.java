/*
 * Kills players who move into water anywhere outside the spawn region, while the game locations
 * are set. isInSpawn treats spawn1 and spawn2 as opposite corners of a box and checks the player's
 * block position against it.
 */
package de.raldeto.gungame.listeners;

import de.raldeto.gungame.GunGameRaldeto;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveEvent implements Listener {
    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if (GunGameRaldeto.getInstance().setLocations) {
            Player p = e.getPlayer();
            if (p.getLocation().getBlock().getType() == Material.WATER || p.getLocation().getBlock().getType() == Material.STATIONARY_WATER) {
                if (!isInSpawn(p)) {
                    // Dead players are skipped, so a body still in water is not killed again.
                    if (!p.isDead()) {
                        p.setHealth(0D);
                    }
                }
            }
        }
    }

    /**
     * Each axis adds one to i when the player's block coordinate lies between the two corners,
     * bounds included, so only a position inside on all three axes returns true.
     */
    public boolean isInSpawn(Player p) {
        Location spawn1 = GunGameRaldeto.getInstance().spawn1;
        Location spawn2 = GunGameRaldeto.getInstance().spawn2;
        int i = 0;
        // Comparing the corners first lets them be given in any order; e.g. spawn1 x 10 and spawn2
        // x -5 take the else branch, where x 0 passes and x 11 fails. Equal corners also take the
        // else branch and accept only that one coordinate.
        if (GunGameRaldeto.getInstance().spawn1.getBlockX() < GunGameRaldeto.getInstance().spawn2.getBlockX()) {
            if (p.getLocation().getBlockX() >= spawn1.getBlockX() &&
                    p.getLocation().getBlockX() <= spawn2.getBlockX()) {
                i++;
            }
        } else {
            if (p.getLocation().getBlockX() <= spawn1.getBlockX() &&
                    p.getLocation().getBlockX() >= spawn2.getBlockX()) {
                i++;
            }
        }
        if (GunGameRaldeto.getInstance().spawn1.getBlockY() < GunGameRaldeto.getInstance().spawn2.getBlockY()) {
            if (p.getLocation().getBlockY() >= spawn1.getBlockY() &&
                    p.getLocation().getBlockY() <= spawn2.getBlockY()) {
                i++;
            }
        } else {
            if (p.getLocation().getBlockY() <= spawn1.getBlockY() &&
                    p.getLocation().getBlockY() >= spawn2.getBlockY()) {
                i++;
            }
        }
        if (GunGameRaldeto.getInstance().spawn1.getBlockZ() < GunGameRaldeto.getInstance().spawn2.getBlockZ()) {
            if (p.getLocation().getBlockZ() >= spawn1.getBlockZ() &&
                    p.getLocation().getBlockZ() <= spawn2.getBlockZ()) {
                i++;
            }
        } else {
            if (p.getLocation().getBlockZ() <= spawn1.getBlockZ() &&
                    p.getLocation().getBlockZ() >= spawn2.getBlockZ()) {
                i++;
            }
        }
        return i == 3;
    }
}

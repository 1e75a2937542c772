/*
 * Kills any living player standing in a water block outside the spawn area, but only once the
 * locations are configured. The spawn area is the block-aligned box spanned by the corners spawn1
 * and spawn2, and QuitListener also reuses it through isInSpawn.
 */
package de.raldeto.gungame.listeners;

import de.raldeto.gungame.GunGamePlugin;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveListener implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if(GunGamePlugin.getInstance().setLocations) {
            Player p = e.getPlayer();
            // Checks the block at the player's position, using XMaterial so the water material
            // resolves across server versions.
            if (p.getLocation().getBlock().getType() == XMaterial.WATER.parseMaterial()) {
                if (!isInSpawn(p)) {
                    // Dead players are skipped so their health is not set again.
                    if(!p.isDead()) {
                        p.setHealth(0D);
                    }
                }
            }
        }
    }

    // Counts the axes on which the player lies between spawn1 and spawn2; inside only if all three match
    public boolean isInSpawn(Player p) {
        Location spawn1 = GunGamePlugin.getInstance().spawn1;
        Location spawn2 = GunGamePlugin.getInstance().spawn2;
        int i = 0;
        // Each axis branches on which corner is smaller, so the corners may be given in any order,
        // and the bounds are inclusive. For example, spawn1 x=10 and spawn2 x=-5 take the else
        // branch, and x=0 counts; equal coordinates also land there and match only that one value.
        if (spawn1.getBlockX() < spawn2.getBlockX()) {
            if (p.getLocation().getBlockX() >= spawn1.getBlockX() && p.getLocation().getBlockX() <= spawn2.getBlockX()) {
                i++;
            }
        } else {
            if (p.getLocation().getBlockX() <= spawn1.getBlockX() && p.getLocation().getBlockX() >= spawn2.getBlockX()) {
                i++;
            }
        }
        if (spawn1.getBlockY() < spawn2.getBlockY()) {
            if (p.getLocation().getBlockY() >= spawn1.getBlockY() && p.getLocation().getBlockY() <= spawn2.getBlockY()) {
                i++;
            }
        } else {
            if (p.getLocation().getBlockY() <= spawn1.getBlockY() && p.getLocation().getBlockY() >= spawn2.getBlockY()) {
                i++;
            }
        }
        if (spawn1.getBlockZ() < spawn2.getBlockZ()) {
            if (p.getLocation().getBlockZ() >= spawn1.getBlockZ() && p.getLocation().getBlockZ() <= spawn2.getBlockZ()) {
                i++;
            }
        } else {
            if (p.getLocation().getBlockZ() <= spawn1.getBlockZ() && p.getLocation().getBlockZ() >= spawn2.getBlockZ()) {
                i++;
            }
        }
        return i == 3;
    }
}

/*
 * While the game locations are set, cancels every inventory click except those by players in the
 * plugin's build set, so normal players cannot move items.
 */
package de.raldeto.gungame.listeners;

import de.raldeto.gungame.GunGameRaldeto;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class InventoryClickEvent implements Listener {
    @EventHandler
    public void onClick(org.bukkit.event.inventory.InventoryClickEvent e) {
        if (GunGameRaldeto.getInstance().setLocations) {
            if (!GunGameRaldeto.getInstance().getBuild().contains(e.getWhoClicked().getUniqueId())) {
                e.setCancelled(true);
            }
        }
    }
}

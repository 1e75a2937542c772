/*
 * While setLocations is on, every inventory click by a player outside the build set is cancelled,
 * so they can't move items in any inventory.
 */
package de.raldeto.gungame.listeners;

import de.raldeto.gungame.GunGamePlugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClickListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if(GunGamePlugin.getInstance().setLocations) {
            if (!GunGamePlugin.getInstance().getBuild().contains(e.getWhoClicked().getUniqueId()))
                e.setCancelled(true);
        }
    }

}

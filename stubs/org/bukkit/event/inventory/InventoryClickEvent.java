// Stand-in for the Spigot 1.8.8 API class org.bukkit.event.inventory.InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.CancellableEvent;

public class InventoryClickEvent extends CancellableEvent {

    private final HumanEntity whoClicked;
    /**
     * No slot, click type or clicked item, unlike Bukkit.
     */
    public InventoryClickEvent(HumanEntity whoClicked) {
        this.whoClicked = whoClicked;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }
}

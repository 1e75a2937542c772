// Stand-in for the Spigot 1.8.8 API interface org.bukkit.entity.HumanEntity: an entity with a
// name and a player inventory.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity extends Entity implements InventoryHolder {

    private final String name;
    private final PlayerInventory inventory;

    protected HumanEntity(String name, UUID uniqueId, Location location) {
        super(uniqueId, location);
        this.name = name;
        this.inventory = new PlayerInventory(this);
    }

    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}

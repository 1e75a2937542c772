// Stand-in for the Spigot 1.8.8 API interface org.bukkit.entity.Entity: something with an id and
// a place in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public abstract class Entity {

    private final UUID uniqueId;
    protected Location location;

    protected Entity(UUID uniqueId, Location location) {
        this.uniqueId = uniqueId;
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location.clone();
    }

    /**
     * Always true; no teleport event fires.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }
}

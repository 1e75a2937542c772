// Part of the stand-in for the Spigot 1.8.8 API: the cancelled flag that the cancellable events
// share (each real event holds its own).
package org.bukkit.event;

public abstract class CancellableEvent extends Event implements Cancellable {

    private boolean cancelled;

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}

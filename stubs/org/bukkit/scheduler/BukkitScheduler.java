// Stand-in for the Spigot 1.8.8 API interface org.bukkit.scheduler.BukkitScheduler: delayed tasks
// run on the tick they are due, in the order they were scheduled; a task that throws is reported
// and the others go on.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private static final class Task {
        final int id;
        final long due;
        final Runnable runnable;

        Task(int id, long due, Runnable runnable) {
            this.id = id;
            this.due = due;
            this.runnable = runnable;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    /**
     * The plugin is ignored; Bukkit throws when it is null or not enabled.
     */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(nextId, currentTick + Math.max(1, delay), task));
        return nextId++;
    }

    /**
     * Lets the server run one tick: every task due by now runs.
     */
    public void tick() {
        currentTick++;
        List<Task> due = new ArrayList<>();
        for (Iterator<Task> it = tasks.iterator(); it.hasNext(); ) {
            Task task = it.next();
            if (task.due <= currentTick) {
                due.add(task);
                it.remove();
            }
        }
        for (Task task : due) {
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                Bukkit.getServer().report("Task #" + task.id + " generated an exception", e);
            }
        }
    }
}

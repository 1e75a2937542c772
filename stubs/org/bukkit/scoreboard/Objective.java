// Stand-in for the Spigot 1.8.8 API interface org.bukkit.scoreboard.Objective: scores by entry.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

    private final String name;
    private final Map<String, Score> scores = new LinkedHashMap<>();
    private String displayName;
    private DisplaySlot displaySlot;

    Objective(String name) {
        this.name = name;
        this.displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Takes any length; Bukkit's rejects names over 32 characters.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    public void setDisplaySlot(DisplaySlot displaySlot) {
        this.displaySlot = displaySlot;
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, Score::new);
    }

    /**
     * Bukkit's Objective has no such method.
     */
    public Map<String, Score> getScores() {
        return new LinkedHashMap<>(scores);
    }
}

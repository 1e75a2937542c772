// Stand-in for the Spigot 1.8.8 API interface org.bukkit.scoreboard.ScoreboardManager.
package org.bukkit.scoreboard;

public class ScoreboardManager {

    private final Scoreboard mainScoreboard = new Scoreboard();

    public Scoreboard getMainScoreboard() {
        return mainScoreboard;
    }

    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}

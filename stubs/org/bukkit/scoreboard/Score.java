// Stand-in for the Spigot 1.8.8 API interface org.bukkit.scoreboard.Score.
package org.bukkit.scoreboard;

public class Score {

    private final String entry;
    private int score;

    Score(String entry) {
        this.entry = entry;
    }

    public String getEntry() {
        return entry;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}

// Stand-in for the Spigot 1.8.8 API interface org.bukkit.scoreboard.Team: a named team of entries
// with a prefix and a suffix, on one scoreboard until unregistered.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {

    private final Scoreboard scoreboard;
    private final String name;
    private final Set<String> entries = new LinkedHashSet<>();
    private String prefix = "", suffix = "";

    Team(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void addEntry(String entry) {
        for (Team team : scoreboard.teams.values()) {
            team.entries.remove(entry);
        }
        entries.add(entry);
    }

    public Set<String> getEntries() {
        return new LinkedHashSet<>(entries);
    }

    /**
     * Bukkit then makes this team's methods throw; here they still work.
     */
    public void unregister() {
        scoreboard.teams.remove(name);
    }
}

// Stand-in for the Spigot 1.8.8 API interface org.bukkit.scoreboard.Scoreboard: objectives by name
// and teams by name; an entry stands in one team at a time.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Scoreboard {

    private final Map<String, Objective> objectives = new LinkedHashMap<>();
    final Map<String, Team> teams = new LinkedHashMap<>();

    /**
     * Names over 16 characters pass here; Bukkit rejects them.
     */
    public Objective registerNewObjective(String name, String criteria) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        Objective objective = new Objective(name);
        objectives.put(name, objective);
        return objective;
    }

    /**
     * Here several objectives may share a slot and the first registered wins; Bukkit keeps one per
     * slot.
     */
    public Objective getObjective(DisplaySlot slot) {
        for (Objective objective : objectives.values()) {
            if (objective.getDisplaySlot() == slot) {
                return objective;
            }
        }
        return null;
    }

    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        }
        Team team = new Team(this, name);
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    public Set<Team> getTeams() {
        return new LinkedHashSet<>(teams.values());
    }

    public Team getEntryTeam(String entry) {
        for (Team team : teams.values()) {
            if (team.getEntries().contains(entry)) {
                return team;
            }
        }
        return null;
    }
}

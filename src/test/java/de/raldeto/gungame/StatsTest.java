/*
 * Checks the stats and reset commands against rows changed directly in GungameStats. Joining
 * creates a player's row, and the tests then change it with update. They compare the last chat
 * lines with the lines stats builds from the expected values.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.Test;

public class StatsTest extends ServerTest {

    /**
     * lines must hold five values in label order: ranking, kills, deaths, K/D and record level.
     */
    private List<String> stats(String name, Object... lines) {
        List<String> expected = new java.util.ArrayList<>();
        expected.add(pr() + "§eStats vom Spieler §a" + name + "§e:");
        String[] labels = {"§7Ranking: §e", "§7Kills: §e", "§7Deaths: §e", "§7K/D: §e", "§7Levelrekord Level: §e"};
        for (int i = 0; i < labels.length; i++) {
            expected.add(pr() + labels[i] + lines[i]);
        }
        return expected;
    }

    /**
     * A stats reply is six lines, the header plus five values, so only those are compared.
     */
    private static List<String> lastSix(List<String> messages) {
        return messages.subList(messages.size() - 6, messages.size());
    }

    @Test
    public void statsShowRankingKillsDeathsRatioAndRecord() throws Exception {
        startGame();
        Player alice = join("Alice");
        Player bob = join("Bob");
        update("UPDATE GungameStats SET Kills = ?, Deaths = ?, HighestLevel = ? WHERE Name = ?", 7, 3, 12, "Alice");
        update("UPDATE GungameStats SET Kills = ? WHERE Name = ?", 9, "Bob");

        // Comparing the connection's active statement count before and after shows that stats
        // leaves no statement open.
        int statements = ((com.mysql.jdbc.MySQLConnection) plugin.sql.getConnection()).getActiveStatementCount();
        command(alice, "stats");
        // Alice has 7 kills to Bob's 9, so she ranks 2. Her ratio, 7 / 3, is shown rounded to
        // 2.33.
        assertEquals(stats(alice.getDisplayName(), 2, 7, 3, 2.33, 12), lastSix(alice.getMessages()));
        assertEquals(statements, ((com.mysql.jdbc.MySQLConnection) plugin.sql.getConnection()).getActiveStatementCount());
        command(alice, "stats Bob");
        // With zero deaths, the ratio is shown as the kill count, 9.
        assertEquals(stats(bob.getDisplayName(), 1, 9, 0, 9, 0), lastSix(alice.getMessages()));
    }

    @Test
    public void statsOfAStoredOrUnknownName() throws Exception {
        startGame();
        Player alice = join("Alice");
        // Bob joins and quits, so his row exists while he is offline.
        server.quit(join("Bob"));
        update("UPDATE GungameStats SET Kills = ?, Deaths = ? WHERE Name = ?", 4, 8, "Bob");

        command(alice, "stats Bob");
        // 4 / 8 gives 0.5, and with the only kills on record Bob ranks 1.
        assertEquals(stats("Bob", 1, 4, 8, 0.5, 0), lastSix(alice.getMessages()));
        command(alice, "stats Nobody");
        // A name with no row shows ranking -1 and zeros everywhere else.
        assertEquals(stats("Nobody", -1, 0, 0, 0, 0), lastSix(alice.getMessages()));
        command(alice, "stats a b");
        assertEquals(pr() + text("use").replace("<cmd>", "/stats [Player]"), last(alice));
        server.dispatchCommand(server.getConsoleSender(), "stats");
        assertTrue(server.getConsoleSender().getMessages().contains(pr() + text("noPlayer")));
    }

    @Test
    public void resetClearsOwnOnlineAndStoredStats() throws Exception {
        startGame();
        Player alice = join("Alice", "gungame.reset");
        Player bob = join("Bob");
        server.quit(join("Carol"));
        update("UPDATE GungameStats SET Kills = ?, Deaths = ?, HighestLevel = ?", 5, 5, 5);
        // After the rename no row carries Bob's name, yet Bob must read 0 once reset Bob has run.
        update("UPDATE GungameStats SET Name = ? WHERE Name = ?", "Bobby", "Bob");

        command(alice, "reset");
        assertEquals(pr() + text("statsReset"), last(alice));
        command(alice, "reset Bob");
        assertEquals(pr() + text("statsReset"), last(bob));
        assertEquals(pr() + text("playerStatsReset").replace("<name>", "Bob"), last(alice));
        command(alice, "reset Carol");
        for (String name : Arrays.asList("Alice", "Bob", "Carol")) {
            assertEquals(name, "0", stat("Kills", name));
            assertEquals(name, "0", stat("Deaths", name));
            assertEquals(name, "0", stat("HighestLevel", name));
        }

        update("UPDATE GungameStats SET Kills = ?", 5);
        // Without gungame.reset, Bob's own reset is refused and his kills stay at 5.
        command(bob, "reset");
        assertEquals(pr() + text("noPerms"), last(bob));
        assertEquals("5", stat("Kills", "Bob"));
    }
}

/*
 * Checks the rank shown in the tab list and in the display name, built from a ChronuPerms
 * permissions file written into the server folder before the game starts. Each check reads the
 * rank as one viewer sees it, through the team that the viewer's scoreboard holds for the entry. A
 * nick event swaps which name, and so which rank, is shown.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.raldeto.nick.listeners.PlayerNickEvent;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;
import org.junit.Test;

public class RanksTest extends ServerTest {

    /**
     * Alice reaches Admin only through inheritance from Chef, and Bob holds two groups. Hans has
     * only Supporter, and Carol has no entry, so she falls to the default Spieler group.
     */
    private void writePermissions() throws Exception {
        write("plugins/ChronuPerms/permissions.yml", "default: Spieler\n"
                + "groups:\n"
                + "  Spieler: {permissions: [chat.use]}\n"
                + "  Premium: {permissions: [lobby.premium], inherited: [Spieler]}\n"
                + "  Supporter: {permissions: [lobby.sup]}\n"
                + "  Chef: {permissions: [lobby.premium], inherited: [Admin]}\n"
                + "  Admin: {permissions: [lobby.admin]}\n"
                + "players:\n"
                + "  Alice: [Chef]\n"
                + "  Bob: [Premium, Supporter]\n"
                + "  Hans: [Supporter]\n");
    }

    /**
     * Null when the viewer's scoreboard has no team for the entry; otherwise the team's prefix and
     * suffix around the name, which is the line compared as the tab entry.
     */
    private static String tabEntry(Player viewer, String name) {
        Team team = viewer.getScoreboard().getEntryTeam(name);
        return team == null ? null : team.getPrefix() + name + team.getSuffix();
    }

    @Test
    public void theTabListShowsTheHighestRankOfTheGroups() throws Exception {
        writePermissions();
        startGame();
        Player alice = join("Alice");
        Player bob = join("Bob");
        Player carol = join("Carol");

        // The expected prefixes show which group wins: Alice's comes from Admin, reached only
        // through Chef, and Bob's comes from Supporter over Premium.
        assertEquals("§4[Admin] Alice", tabEntry(carol, "Alice"));
        assertEquals("§a[Supporter] Bob", tabEntry(alice, "Bob"));
        assertEquals("§8[Player] Carol", tabEntry(bob, "Carol"));
        assertEquals("§4Alice", alice.getDisplayName());
        assertEquals("§aBob", bob.getDisplayName());
    }

    @Test
    public void theDefaultGroupRanksPlayersWithoutGroups() throws Exception {
        write("plugins/ChronuPerms/permissions.yml", "default: Premium\ngroups:\n  Premium: {permissions: [lobby.premium]}\n");
        startGame();
        Player carol = join("Carol");
        assertEquals("§6[Premium] Carol", tabEntry(carol, "Carol"));
    }

    @Test
    public void aNickTakesTheRankOfTheNickNameAndAnUnnickTheOwnPermissions() throws Exception {
        writePermissions();
        startGame();
        server.installPlugin("ChronuPerms");
        // lobby.mod is granted directly, not through the file, and after the unnick Alice is
        // expected to show Moderator from it.
        Player alice = join("Alice", "lobby.mod");
        Player bob = join("Bob");
        Player carol = join("Carol");
        team(alice, bob);

        server.callEvent(new PlayerNickEvent(alice, "Hans", PlayerNickEvent.Type.NICK));

        assertEquals("§a[Supporter] Hans §b[TEAM]", tabEntry(bob, "Hans"));
        assertEquals("§a[Supporter] Hans", tabEntry(carol, "Hans"));
        // While Alice is nicked, Carol's scoreboard holds no team under the real name.
        assertNull(tabEntry(carol, "Alice"));
        assertEquals("§aHans", alice.getDisplayName());

        server.callEvent(new PlayerNickEvent(alice, "Alice", PlayerNickEvent.Type.UNNICK));

        assertEquals("§c[Moderator] Alice §b[TEAM]", tabEntry(bob, "Alice"));
        assertEquals("§c[Moderator] Alice", tabEntry(carol, "Alice"));
        assertEquals("§cAlice", alice.getDisplayName());
    }
}

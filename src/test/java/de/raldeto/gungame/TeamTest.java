/*
 * Checks the team command on a running game: invites with clickable accept and deny buttons,
 * joining, leaving, kicking and the error answers. Team state is read from the plug-in's maps.
 * getTeams maps a player's UUID to a team number, getTeamLeader maps that number to the leader's
 * UUID, and getInvites holds open invites whose values are team numbers.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.entity.Player;
import org.junit.Test;

public class TeamTest extends ServerTest {

    /**
     * A prefixed German text, with <name> replaced by the display name of the player it is about.
     */
    private String said(String key, Player about) {
        return pr() + text(key).replace("<name>", about.getDisplayName());
    }

    /**
     * Expects the viewer to hold a team for the player; unlike the RanksTest helper, there is no
     * null case.
     */
    private static String tabEntry(Player viewer, Player shown) {
        org.bukkit.scoreboard.Team team = viewer.getScoreboard().getEntryTeam(shown.getName());
        return team.getPrefix() + shown.getName() + team.getSuffix();
    }

    @Test
    public void anInviteMakesATeamAndOffersClickableButtons() throws Exception {
        startGame();
        // A language row stored before joining makes Carol's buttons English, which the last check
        // compares.
        english("Carol");
        Player alice = join("Alice");
        Player bob = join("Bob");
        Player carol = join("Carol");

        command(alice, "team invite Bob");

        assertEquals(said("inviteInfo", bob), alice.getMessages().get(0));
        assertEquals(said("teamInvite", alice), bob.getMessages().get(0));
        BaseComponent[] buttons = bob.getComponents().get(0);
        assertEquals(pr() + "§a[Annehmen] §c[Ablehnen] ", BaseComponent.toPlainText(buttons));
        assertEquals("/team accept Alice", buttons[0].getExtra().get(0).getClickEvent().getValue());
        assertEquals("/team deny Alice", buttons[0].getExtra().get(1).getClickEvent().getValue());
        // Inviting alone puts Alice in a team and makes her its leader, before anyone accepts.
        assertEquals(alice.getUniqueId(), plugin.getTeamLeader().get(plugin.getTeams().get(alice.getUniqueId())));

        command(alice, "team invite Carol");
        assertEquals(pr() + "§a[Accept] §c[Deny] ", BaseComponent.toPlainText(carol.getComponents().get(0)));
    }

    @Test
    public void acceptingJoinsTheTeamTellsEveryMemberAndMarksTheTabList() throws Exception {
        startGame();
        Player alice = join("Alice");
        Player bob = join("Bob");
        Player carol = join("Carol");
        command(alice, "team invite Bob");

        command(bob, "team accept Alice");

        assertEquals(said("joinTeam", bob), last(alice));
        assertEquals(said("joinTeam", bob), last(bob));
        // The TEAM suffix shows only between team members; Carol sees Bob's rank without it.
        assertEquals("§8[Player] Bob §b[TEAM]", tabEntry(alice, bob));
        assertEquals("§8[Player] Alice §b[TEAM]", tabEntry(bob, alice));
        assertEquals("§8[Player] Bob", tabEntry(carol, bob));

        command(alice, "team list");
        // The list line has no prefix and a separator after every name, the last one included.
        assertEquals("§eSpieler im Team von Alice:§7 Alice§7, Bob§7, ", last(alice));

        // Accepting another team's invite takes Bob out of Alice's team. Left with one member,
        // that team is gone, so Alice has no team.
        command(carol, "team invite Bob");
        command(bob, "team accept Carol");
        assertTrue(alice.getMessages().contains(said("quitTeam", bob)));
        command(alice, "team list");
        assertEquals(pr() + text("noTeam"), last(alice));
    }

    @Test
    public void denyingDropsTheInvite() throws Exception {
        startGame();
        Player alice = join("Alice");
        Player bob = join("Bob");
        command(alice, "team invite Bob");

        command(bob, "team deny Alice");
        assertEquals(pr() + text("deny"), last(bob));
        command(bob, "team accept Alice");
        assertEquals(pr() + text("noInvite"), last(bob));
        assertFalse(plugin.getTeams().containsKey(bob.getUniqueId()));
    }

    @Test
    public void theLeaderLeavingHandsTheLeadOnAndTheLastTwoDissolveTheTeam() throws Exception {
        startGame();
        Player alice = join("Alice");
        Player bob = join("Bob");
        Player carol = join("Carol");
        Player dave = join("Dave");
        team(alice, bob, carol);
        // Inviting puts Dave in a team of his own, which is why he is the only key left at the
        // end.
        command(dave, "team invite Alice");

        command(alice, "team leave");
        assertEquals(said("quitTeam", alice), last(alice));
        assertTrue(bob.getMessages().contains(said("quitTeam", alice)));
        // The new leader is one of Bob and Carol, and which one is not fixed, so either is
        // accepted.
        int team = plugin.getTeams().get(bob.getUniqueId());
        Player leader = server.getPlayer(plugin.getTeamLeader().get(team));
        assertTrue(Arrays.asList(bob, carol).contains(leader));
        assertEquals(pr() + text("newLeader").replace("<leader>", leader.getName()), last(carol));

        command(leader, "team invite Alice");
        command(leader, "team invite Dave");
        // With Alice gone only two remain, so the leader leaving dissolves the team and drops its
        // leader entry and its invites to Alice and Dave.
        command(leader, "team leave");

        assertEquals(Arrays.asList(dave.getUniqueId()), Arrays.asList(plugin.getTeams().keySet().toArray()));
        assertFalse(plugin.getTeamLeader().containsKey(team));
        assertFalse(plugin.getInvites().containsValue(team));
        // The TEAM suffix is gone from Bob's view of Carol.
        assertEquals("§8[Player] Carol", tabEntry(bob, carol));
    }

    @Test
    public void theLeaderKicksAMemberOfTheTeam() throws Exception {
        startGame();
        Player alice = join("Alice");
        Player bob = join("Bob");
        Player carol = join("Carol");
        team(alice, bob);
        // Carol's invite gives Carol a team of her own, so Alice kicking Carol answers notInTeam.
        command(carol, "team invite Alice");

        command(bob, "team kick Alice");
        assertEquals(pr() + text("noLeader"), last(bob));
        command(alice, "team kick Carol");
        assertEquals(pr() + text("notInTeam"), last(alice));
        command(alice, "team kick Bob");

        assertEquals(said("banTeam", bob), last(bob));
        // Kicking Bob leaves Alice alone, and a team of one is removed, so neither has a team.
        assertNull(plugin.getTeams().get(alice.getUniqueId()));
        assertNull(plugin.getTeams().get(bob.getUniqueId()));
    }

    @Test
    public void wrongWordsGetTheirAnswers() throws Exception {
        startGame();
        Player alice = join("Alice");
        Player bob = join("Bob");
        command(alice, "team");
        assertEquals(pr() + text("use").replace("<cmd>", "/team <list/invite/accept/deny/kick/leave> [Player]"), last(alice));
        command(alice, "team list");
        assertEquals(pr() + text("noTeam"), last(alice));
        command(alice, "team invite Nobody");
        assertEquals(pr() + "§cDer Spieler §6Nobody §cist nicht online!", last(alice));
        // Accepting from someone who sent no invite answers notInTeam, not noInvite.
        command(alice, "team accept Bob");
        assertEquals(pr() + text("notInTeam"), last(alice));
        command(alice, "team invite Bob");
        command(bob, "team deny Alice");
        // The first deny drops the invite, so the second finds none.
        command(bob, "team deny Alice");
        assertEquals(pr() + text("noInvite"), last(bob));
        team(alice, bob);
        // Within a team, only the leader may invite.
        command(bob, "team invite Alice");
        assertEquals(pr() + text("noLeader"), last(bob));
        server.dispatchCommand(server.getConsoleSender(), "team list");
        assertTrue(server.getConsoleSender().getMessages().contains(pr() + text("noPlayer")));
    }
}

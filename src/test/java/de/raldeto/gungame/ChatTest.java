/*
 * Checks the chat format: rank tag and name, grey colon, then white text. Admin is shown in dark
 * red, Premium in gold and Player in dark grey. A leading @t sends the rest only to the sender's
 * team, marked with a grey [@TEAM] tag.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.bukkit.entity.Player;
import org.junit.Test;

public class ChatTest extends ServerTest {

    @Test
    public void everyMessageCarriesTheRankTag() throws Exception {
        startGame();
        // Alice holds both the admin and the premium permission, and her tag is Admin.
        Player alice = join("Alice", "lobby.admin", "lobby.premium");
        Player bob = join("Bob", "lobby.premium");
        Player carol = join("Carol");

        server.chat(alice, "hi");
        server.chat(bob, "hello");
        server.chat(carol, "hey");

        assertEquals("§4[Admin] Alice§7: §fhi", carol.getMessages().get(0));
        assertEquals("§6[Premium] Bob§7: §fhello", carol.getMessages().get(1));
        // Index 2 of Alice's messages is Carol's line, because Alice first received her own line
        // and then Bob's.
        assertEquals("§8[Player] Carol§7: §fhey", alice.getMessages().get(2));
    }

    @Test
    public void teamChatGoesToTheTeamOnly() throws Exception {
        startGame();
        Player alice = join("Alice");
        Player bob = join("Bob");
        Player carol = join("Carol");
        team(alice, bob);

        server.chat(bob, "@t go left");
        // Carol has no team, yet her @t line still shows up in her own chat and reaches no one
        // else.
        server.chat(carol, "@t anyone?");

        assertEquals("§7[@TEAM]§f §8[Player] Bob§7: §fgo left", last(alice));
        assertEquals("§7[@TEAM]§f §8[Player] Bob§7: §fgo left", last(bob));
        assertEquals("§7[@TEAM]§f §8[Player] Carol§7: §fanyone?", last(carol));
        assertFalse(carol.getMessages().contains("§7[@TEAM]§f §8[Player] Bob§7: §fgo left"));
        assertFalse(alice.getMessages().contains("§7[@TEAM]§f §8[Player] Carol§7: §fanyone?"));
    }
}

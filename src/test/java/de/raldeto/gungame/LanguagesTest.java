/*
 * Checks language choice and the message files. A player marked English gets English chat replies
 * and sidebar labels. Everyone else, the console included, gets German. germanmessages.yml in the
 * plugin folder is written with defaults and keeps edits across a restart.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class LanguagesTest extends ServerTest {

    @Test
    public void anEnglishPlayerGetsEnglishAndEveryoneElseGerman() throws Exception {
        startGame();
        english("Alice");
        Player alice = join("Alice");
        Player bob = join("Bob");

        command(alice, "team list");
        command(bob, "team list");
        server.dispatchCommand(server.getConsoleSender(), "team list");

        assertEquals(pr() + "§cYou are in no team!", last(alice));
        assertEquals(pr() + "§cDu bist in keinem Team!", last(bob));
        assertTrue(server.getConsoleSender().getMessages().contains(pr() + "§cDu musst ein Spieler sein!"));
        // The sidebar labels follow the language: "Level record:" at score 4 for English and
        // "Spieler:" at score 1 for German.
        assertEquals(4, alice.getScoreboard().getObjective(org.bukkit.scoreboard.DisplaySlot.SIDEBAR).getScore("§7Level record:").getScore());
        assertEquals(1, bob.getScoreboard().getObjective(org.bukkit.scoreboard.DisplaySlot.SIDEBAR).getScore("§7Spieler:").getScore());
    }

    @Test
    public void theMessageFilesAreWrittenOnceAndEditsAreKept() throws Exception {
        startGame();
        File file = new File(folder.getRoot(), "plugins/GunGame/germanmessages.yml");
        YamlConfiguration messages = YamlConfiguration.loadConfiguration(file);
        assertEquals("§cDu bist in keinem Team!", messages.getString("noTeam"));
        messages.set("noTeam", "§cKein Team!");
        messages.save(file);
        // The plugin is disabled and enabled again on a new server over the same folder, so the
        // edited noTeam text must be read back instead of the default.
        server.disablePlugin();

        server = new Server(folder.getRoot());
        plugin = (GunGamePlugin) server.enablePlugin();
        Player bob = join("Bob");
        command(bob, "team list");
        assertEquals(pr() + "§cKein Team!", last(bob));
    }
}

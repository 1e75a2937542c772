/*
 * Checks the setup command: the hint shown when no locations exist, and saving spawns and settings
 * to locations.yml and config.yml. It also covers the permission check and the help shown for
 * unknown words. One test restarts the server on the same folder to see that the stored values are
 * loaded.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class SetupTest extends ServerTest {

    @Test
    public void aJoiningPlayerIsToldToSetUpTheLocations() throws Exception {
        // Uses start, not startGame, so no locations.yml exists and the plug-in asks for setup.
        start();
        Player alice = join("Alice");

        assertEquals(Arrays.asList(pr() + text("noLocations"),
                pr() + text("use").replace("<cmd>", "/gungame setup <spawn/spawn1/spawn2>")), alice.getMessages());
    }

    @Test
    public void setupStoresTheSpawnsAndSettingsAndTheGameIsOnAfterARestart() throws Exception {
        start();
        Player alice = join("Alice", "gungame.setup");
        command(alice, "gungame setup spawn1");
        assertEquals(pr() + "§aDu hast die Location gesetzt!", last(alice));
        server.move(alice, 10, 70, 10);
        command(alice, "gungame setup spawn2");
        server.move(alice, 3, 64, 3);
        command(alice, "gungame setup spawn");
        command(alice, "gungame setup lobby Hub");
        command(alice, "gungame setup mapName Wüste");
        command(alice, "gungame setup serverIP play.example");
        assertEquals(pr() + "§aSaved!", last(alice));

        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/GunGame/config.yml"));
        assertEquals("Hub", config.getString("lobbyWorld"));
        assertEquals("Wüste", config.getString("map_name"));
        assertEquals("play.example", config.getString("serverip"));
        YamlConfiguration locations = YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/GunGame/locations.yml"));
        // The player was moved to x 10 and spawn2.x is read back as 10.5. Likewise, the spawn set
        // at 3 is read back below as 3.5.
        assertEquals(10.5, locations.getDouble("spawn2.x"), 0);
        assertEquals(70, locations.getDouble("spawn2.y"), 0);
        assertEquals("world", locations.getString("spawn.world"));
        // setLocations stays false until the plug-in is enabled again, which the restart below
        // shows.
        assertFalse(plugin.setLocations);

        server.disablePlugin();
        // A new server on the same folder, so enabling reads the files written above.
        server = new Server(folder.getRoot());
        plugin = (GunGamePlugin) server.enablePlugin();
        assertTrue(plugin.setLocations);
        assertEquals(3.5, plugin.spawn.getX(), 0);
        assertEquals("Hub", plugin.lobbyWorld);
    }

    @Test
    public void setupNeedsThePermission() throws Exception {
        start();
        Player bob = join("Bob");
        command(bob, "gungame setup spawn");
        assertEquals(pr() + text("noPerms"), last(bob));
        command(bob, "gungame setup lobby Hub");
        assertEquals(pr() + text("noPerms"), last(bob));
        assertFalse(new File(folder.getRoot(), "plugins/GunGame/locations.yml").exists());
    }

    @Test
    public void unknownWordsGetTheHelpAndTheConsoleIsNoPlayer() throws Exception {
        start();
        Player alice = join("Alice", "gungame.setup");
        command(alice, "gungame setup nowhere");

        // The first two messages are the setup hint from joining, so the help header is the third.
        assertEquals(pr() + "§7Liste aller Commands:", alice.getMessages().get(2));
        assertEquals(4, alice.getComponents().size());
        // The first extra of the fourth component message is the clickable line. SUGGEST_COMMAND
        // puts the text into the chat box instead of running it.
        TextComponent line = (TextComponent) alice.getComponents().get(3)[0].getExtra().get(0);
        assertEquals("/gungame setup <lobby/mapName/serverIP> <name>", line.getClickEvent().getValue());
        assertEquals(ClickEvent.Action.SUGGEST_COMMAND, line.getClickEvent().getAction());

        // Even a bare gungame from the console gets the noPlayer text.
        server.dispatchCommand(server.getConsoleSender(), "gungame");
        assertEquals(pr() + text("noPlayer"), last(server.getConsoleSender()));
    }

    /**
     * Unlike the base last, this throws when the console has received no message.
     */
    private static String last(org.bukkit.command.ConsoleCommandSender console) {
        return console.getMessages().get(console.getMessages().size() - 1);
    }
}

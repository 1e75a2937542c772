/*
 * Checks the report sent to a signs service on local port 25600. A listener thread collects each
 * connection's bytes as one string, and the test expects one report each at start, join, quit and
 * disable. A second test runs with nothing listening and expects the game to go on and print a
 * warning.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

public class SignsTest extends ServerTest {

    @Test
    public void theSignsAreToldTheCountAtStartJoinQuitAndStop() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // The test fails at once if port 25600 is in use. Closing the socket at the end of the
        // block makes accept throw, which ends the listener thread.
        try (ServerSocket signs = new ServerSocket(25600)) {
            Thread listener = new Thread(() -> {
                try {
                    while (true) {
                        try (Socket socket = signs.accept(); InputStream in = socket.getInputStream()) {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            for (int b = in.read(); b != -1; b = in.read()) {
                                bytes.write(b);
                            }
                            // Each connection carries one report, read until the sender closes.
                            // ISO-8859-1 maps each byte to one char.
                            received.add(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
                        }
                    }
                } catch (Exception closed) {
                    // the test is over
                }
            });
            listener.start();

            startGame("map_name", "Wüstenfort");
            // The lines are name, map name with ü written as ue, player count, 12, and the state.
            // After disabling, the last line reads null.
            assertEquals("GunGame-1\nWuestenfort\n0\n12\nLobby", received.poll(5, TimeUnit.SECONDS));
            Player alice = join("Alice");
            assertEquals("GunGame-1\nWuestenfort\n1\n12\nLobby", received.poll(5, TimeUnit.SECONDS));
            server.quit(alice);
            assertEquals("GunGame-1\nWuestenfort\n0\n12\nLobby", received.poll(5, TimeUnit.SECONDS));
            server.disablePlugin();
            // Set to null so the base stop does not disable the plug-in a second time.
            server = null;
            assertEquals("GunGame-1\nWuestenfort\n0\n12\nnull", received.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void withoutTheSignsPluginTheGameGoesOn() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped to capture what the plug-in prints, and restored in finally so
        // later tests print normally.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            startGame();
            Player alice = join("Alice");
            assertEquals(Material.WOOD_AXE, alice.getInventory().getItem(0).getType());
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString("UTF-8").contains("[GunGame] Konnte keine Verbindung zum Signs Plugin aufbauen!"));
    }
}

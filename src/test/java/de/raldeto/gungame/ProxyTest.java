/*
 * Checks how the plug-in handles messages arriving on the BungeeCord plug-in channel. A
 * well-formed GetServer message adds nothing to the console, while a broken one leaves an error
 * line there.
 */
package de.raldeto.gungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.bukkit.entity.Player;
import org.junit.Test;

public class ProxyTest extends ServerTest {

    @Test
    public void aMessageFromTheProxyThatCannotBeReadIsLogged() throws Exception {
        startGame();
        Player alice = join("Alice");
        int before = server.getConsoleSender().getMessages().size();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeUTF("GetServer");
        server.getMessenger().dispatchIncomingMessage(alice, "BungeeCord", bytes.toByteArray());
        assertEquals(before, server.getConsoleSender().getMessages().size());

        // writeUTF puts a two-byte length before the text. So 0, 9 announces nine bytes while only
        // one follows, and reading the string fails.
        server.getMessenger().dispatchIncomingMessage(alice, "BungeeCord", new byte[]{0, 9, 'G'});
        assertTrue(server.getConsoleSender().getMessages().contains("§cEine Welt konnte nicht erreicht werden!"));
    }
}

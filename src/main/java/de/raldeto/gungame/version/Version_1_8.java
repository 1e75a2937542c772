/*
 * Implements the Versions operations through reflection on the net.minecraft.server classes of the
 * package segment given to the constructor. tab turns two colour-coded strings into internal chat
 * components, builds a header-footer packet and hands it to the player's connection. displayName
 * and setUnbreakable pass straight through to the older Bukkit and Spigot calls.
 */
package de.raldeto.gungame.version;

import java.lang.reflect.Field;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Adapter for servers from 1.8 to 1.12, which have no API for the tab-list header and footer: the
 * packet is built and sent through the server internals of the given version package.
 */
public class Version_1_8 implements Versions {

    /**
     * The package segment that nms inserts into every internal class name; if it is wrong, each
     * tab call ends in ClassNotFoundException, which is printed and swallowed.
     */
    private final String version;

    public Version_1_8(String version) {
        this.version = version;
    }

    @Override
    public void tab(Player player, String head, String foot) {
        // A null header or footer becomes empty text, so the colour and component steps below
        // always get a string.
        if (head == null)
            head = "";
        if (foot == null)
            foot = "";
        // Turns '&' codes into '§' codes, so "&b" becomes "§b".
        head = ChatColor.translateAlternateColorCodes('&', head);
        foot = ChatColor.translateAlternateColorCodes('&', foot);

        try {
            Class<?> chatComponent = nms("IChatBaseComponent");
            Class<?> serializer = nms("IChatBaseComponent$ChatSerializer");
            // The BungeeCord serializer writes the text as component JSON, and the static method a
            // of ChatSerializer parses it back into the internal component type that the packet
            // needs.
            Object header = serializer.getMethod("a", String.class).invoke(null, ComponentSerializer.toString(new TextComponent(head)));
            Object footer = serializer.getMethod("a", String.class).invoke(null, ComponentSerializer.toString(new TextComponent(foot)));

            Object packet = nms("PacketPlayOutPlayerListHeaderFooter").getConstructor(chatComponent).newInstance(header);
            // The 1.8 packet takes only the header; the footer goes into its field b.
            Field footerField = packet.getClass().getDeclaredField("b");
            footerField.setAccessible(true);
            footerField.set(packet, footer);

            // getHandle yields the server-side player, whose playerConnection field carries
            // sendPacket; the Packet class is looked up to match that method's parameter type.
            Object handle = player.getClass().getMethod("getHandle").invoke(player);
            Object connection = handle.getClass().getField("playerConnection").get(handle);
            connection.getClass().getMethod("sendPacket", nms("Packet")).invoke(connection, packet);
        } catch (ReflectiveOperationException e) {
            // A failed lookup or call only prints the trace, so the player keeps the old tab text
            // and the caller sees no error.
            e.printStackTrace();
        }
    }

    private Class<?> nms(String name) throws ClassNotFoundException {
        return Class.forName("net.minecraft.server." + version + "." + name);
    }

    @Override
    public String displayName(Inventory inventory) {
        return inventory.getName();
    }

    @Override
    public void setUnbreakable(ItemMeta itemMeta, boolean unbreakable) {
        itemMeta.spigot().setUnbreakable(unbreakable);
    }
}

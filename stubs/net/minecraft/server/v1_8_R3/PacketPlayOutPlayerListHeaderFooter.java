// Stand-in for the 1.8.8 server internals' packet that sets the tab list's header (field a, from
// the constructor) and footer (field b, set by reflection as the 1.8 packet has no setter).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {

    private final IChatBaseComponent a;
    private IChatBaseComponent b;

    public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent a) {
        this.a = a;
    }

    String header() {
        return a == null ? "" : a.getText();
    }

    String footer() {
        return b == null ? "" : b.getText();
    }
}

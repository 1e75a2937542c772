// Stand-in for the 1.8.8 server internals' net.minecraft.server.v1_8_R3.Block: present only so
// that Versions.currentVersion() finds the server's internals package.
package net.minecraft.server.v1_8_R3;

public class Block {
}

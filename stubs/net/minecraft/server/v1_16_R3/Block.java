// Stand-in for the 1.16.5 server internals' net.minecraft.server.v1_16_R3.Block: present only so
// that Versions.currentVersion() finds that package when the stand-in server is set to 1.16.
package net.minecraft.server.v1_16_R3;

public class Block {
}

// Stand-in for the Spigot 1.8.8 API enum org.bukkit.Sound: the sounds GunGame plays.
package org.bukkit;

public enum Sound {
    LEVEL_UP, SUCCESSFUL_HIT
}

// Stand-in for the Spigot 1.8.8 API class org.bukkit.potion.PotionEffect.
package org.bukkit.potion;

public class PotionEffect {

    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    /**
     * Keeps a null type; Bukkit's constructor throws.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }
}

// Stand-in for the Spigot API interface org.bukkit.entity.Player, as a plain class: a connected
// player whose state the stand-in Server keeps. What the player is sent, in chat and to the
// proxy, is recorded and printed. setHealth(0) kills (PlayerDeathEvent) and spigot().respawn()
// brings back. getHandle() reaches the 1.8 server internals that Version_1_8 uses, and
// setPlayerListHeaderFooter is declared here as on a 1.13 or later server.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender {

    private final Server server;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private final List<BaseComponent[]> components = new ArrayList<>();
    private final List<String> pluginMessages = new ArrayList<>();
    private final List<PotionEffect> potionEffects = new ArrayList<>();
    private String displayName;
    private double health = 20;
    private int foodLevel = 20, level;
    private float exp;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight, flying, dead;
    private Scoreboard scoreboard;
    private Inventory openInventory;
    private Sound lastSound;
    private String playerListHeader = "", playerListFooter = "";
    private EntityPlayer handle;

    public Player(Server server, String name, UUID uniqueId, Location location) {
        super(name, uniqueId, location);
        this.server = server;
        this.displayName = name;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + getName() + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public boolean hasPermission(String name) {
        // True only for names added through getPermissions(); unlike Bukkit, no op status or
        // permission default grants anything.
        return permissions.contains(name);
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public boolean isOnline() {
        return server.getPlayer(getUniqueId()) == this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0 || health > 20) {
            throw new IllegalArgumentException("Health must be between 0 and 20");
        }
        this.health = health;
        if (health == 0 && !dead) {
            dead = true;
            PlayerDeathEvent event = new PlayerDeathEvent(this, getName() + " died");
            server.getPluginManager().callEvent(event);
            if (!event.getKeepInventory()) {
                getInventory().clear();
            }
            if (event.getDeathMessage() != null) {
                server.broadcastMessage(event.getDeathMessage());
            }
        }
    }

    public boolean isDead() {
        return dead;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        allowFlight = gameMode == GameMode.CREATIVE || gameMode == GameMode.SPECTATOR;
        flying = flying && allowFlight;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        if (flying && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        this.flying = flying;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public void openInventory(Inventory inventory) {
        // Only remembers the inventory, where Bukkit opens a window and getOpenInventory returns
        // an InventoryView.
        openInventory = inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Only records the sound and ignores location, volume and pitch, where Bukkit sends the
        // sound to the client.
        lastSound = sound;
    }

    public Sound getLastSound() {
        return lastSound;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        // Always appends and returns true, so effects of one type pile up; Bukkit returns false
        // when an effect of that type is already active.
        potionEffects.add(effect);
        return true;
    }

    public List<PotionEffect> getActivePotionEffects() {
        return potionEffects;
    }

    /**
     * What a plug-in sends through the proxy: refused on a channel it did not register, as on a
     * server; the proxy's part is only to record it.
     */
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `" + channel + "'");
        }
        StringBuilder text = new StringBuilder();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) {
                text.append(text.length() > 0 ? " " : "").append(in.readUTF());
            }
        } catch (IOException e) {
            text.append(" (unreadable)");
        }
        pluginMessages.add(text.toString());
        System.out.println("[to proxy] " + getName() + " on " + channel + ": " + text);
    }

    public List<String> getPluginMessages() {
        return pluginMessages;
    }

    public String getPlayerListHeader() {
        return playerListHeader;
    }

    public String getPlayerListFooter() {
        return playerListFooter;
    }

    public void setPlayerListHeaderFooter(String header, String footer) {
        playerListHeader = header;
        playerListFooter = footer;
    }

    public EntityPlayer getHandle() {
        if (handle == null) {
            handle = new EntityPlayer(this);
        }
        return handle;
    }

    public List<BaseComponent[]> getComponents() {
        return components;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void respawn() {
            // Resets health, food and location to the world spawn without calling a
            // PlayerRespawnEvent, which Bukkit fires on respawn.
            if (dead) {
                dead = false;
                health = 20;
                foodLevel = 20;
                location = location.getWorld().getSpawnLocation();
            }
        }

        public void sendMessage(BaseComponent... message) {
            components.add(message);
            messages.add(BaseComponent.toPlainText(message));
            System.out.println("[to " + getName() + "] " + BaseComponent.toPlainText(message));
        }
    }
}

// Stand-in for the Spigot 1.8.8 API class org.bukkit.command.Command: a named command.
package org.bukkit.command;

public class Command {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

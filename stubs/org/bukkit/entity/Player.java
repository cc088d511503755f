package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's player; the server sets its operator status, permissions and whether it
 * joined before.
 */
public class Player implements CommandSender {
    private final String name;
    public boolean op;
    public boolean playedBefore;
    public final Set<String> permissions = new HashSet<>();

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public boolean hasPermission(String permission) {
        // Ignores op, unlike Bukkit, where ops hold undeclared permissions.
        return permissions.contains(permission);
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    /** Prints the line on the console, marked with the player's name. */
    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }
}

package org.bukkit.command;

/**
 * Stand-in for Bukkit's command, as handed to onCommand; the plug-in reads nothing of it.
 */
public class Command {
}

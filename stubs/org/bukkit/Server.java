/*
 * Unlike Bukkit, where Server is an interface, this stub is a plain class that loads one plug-in
 * and acts on console lines: join, quit, kick, op, perm, and "name /command".
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit server: loads the plug-in that plugin.yml names and drives it from
 * console lines (see the README).
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = message -> System.out.println(message);
    private JavaPlugin plugin;

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Reads plugin.yml from the classpath, creates its main class and enables it. */
    public void load() throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File("plugins", description.getName()));
        plugin.onEnable();
    }

    public Player getPlayer(String name) {
        // Unlike Bukkit's getPlayer, which gives null when no online player matches, this stub
        // creates and keeps a player for any name.
        return players.computeIfAbsent(name, Player::new);
    }

    /** Hands "label args..." to the plug-in when plugin.yml declares the label. */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        if (plugin.getDescription().hasCommand(words[0])) {
            plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            sender.sendMessage("Unknown command: " + words[0]);
        }
    }

    /** Carries out one console line (see the README). */
    public void handle(String line) {
        String[] words = line.trim().split(" +", 2);
        if (words.length > 1 && words[1].startsWith("/")) {
            dispatchCommand(words[0].equals("console") ? console : getPlayer(words[0]), words[1].substring(1));
            return;
        }
        words = line.trim().split(" +");
        if (words.length < 2) {
            return;
        }
        Player player = getPlayer(words[1]);
        if (words[0].equals("join")) {
            PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + player.getName() + " joined the game");
            pluginManager.callEvent(event);
            System.out.println(event.getJoinMessage());
            player.playedBefore = true;
        } else if (words[0].equals("quit")) {
            PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
            pluginManager.callEvent(event);
            System.out.println(event.getQuitMessage());
        } else if (words[0].equals("kick")) {
            PlayerKickEvent event = new PlayerKickEvent(player, "§e" + player.getName() + " left the game");
            pluginManager.callEvent(event);
            System.out.println(event.getLeaveMessage());
        } else if (words[0].equals("op")) {
            player.op = true;
        } else if (words[0].equals("perm") && words.length > 2) {
            player.permissions.add(words[2]);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.handle(line);
        }
    }
}

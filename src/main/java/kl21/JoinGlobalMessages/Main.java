/*
 * Plugin entry point that rewrites the join, quit and kick broadcasts from message templates, can
 * also show them on a BarAPI bar, and offers a /jm command for help, reload and version. On enable
 * it registers itself as the listener, writes config.yml defaults, loads messages.yml into the
 * shared static Messages, and then builds MessageHandler's cache. Every handler and command reply
 * reads that cache, so the loading order here matters.
 */
package kl21.JoinGlobalMessages;

import java.io.IOException;

import kl21.JoinGlobalMessages.MessagesConfig.ConfigLoader;
import kl21.JoinGlobalMessages.MessagesConfig.ConfigReloader;
import kl21.JoinGlobalMessages.MessagesConfig.MessageHandler;

import me.confuser.barapi.BarAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Shared messages.yml configuration. ConfigLoader assigns it on every load and MessageHandler
     * reads keys from it, so it stays null until the first load runs.
     */
    public static FileConfiguration Messages;

    @Override
    public void onEnable() {
        registerEvents();
        loadConfig();
        // Must come before MessageHandler.reload, which iterates Main.Messages. If the two calls
        // were swapped, reload would read a field that had not yet been set.
        new ConfigLoader().load();
        MessageHandler.reload();
    }

    /**
     * Any sender that is not a player gets the console-use-command message, whatever the label.
     * Players are served only for the labels jm, joinmessage or joinmessages. The method always
     * returns true, so Bukkit never prints the command's usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLable, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;

            if ((commandLable.equalsIgnoreCase("jm")) || (commandLable.equalsIgnoreCase("joinmessage")) || (commandLable.equalsIgnoreCase("joinmessages"))) {
                // Players with joinmessages.* or operator status pass. Everyone else gets the
                // prefixed no-permission message.
                if ((p.hasPermission("joinmessages.*")) || (p.isOp())) {
                    // No arguments shows the help block. A first argument that matches none of the
                    // branches below sends nothing.
                    if (args.length == 0) {

                        p.sendMessage("§4[§aJoinMessages§4] §4========================================");
                        p.sendMessage("§4[§aJoinMessages§4] §6Version §c" + this.getDescription().getVersion() + " §7§m-§r §ePlugin created by §2quill§4fox §eand §amoss§bwren");
                        p.sendMessage("§4[§aJoinMessages§4] §3§lJoinMessages§6§l commands§7§l:");
                        p.sendMessage("§4[§aJoinMessages§4] §8/§7jm reload §c§m-§r §6Reload plugin. §b(Alias: §arl§b)");
                        p.sendMessage("§4[§aJoinMessages§4] §8/§7jm version §c§m-§r §6Info about plugin. §b(Alias: §av§7, §aver§b)");
                        p.sendMessage("§4[§aJoinMessages§4] §4========================================");

                    } else if ((args[0].equalsIgnoreCase("reload")) || (args[0].equalsIgnoreCase("rl"))) {

                        System.out.println("[JoinMessages] Configuration reloaded.");
                        // config.yml is reloaded first, then messages.yml and the cache are
                        // rebuilt, so the re-loaded reply is taken from the fresh cache.
                        this.reloadConfig();
                        System.out.println("[JoinMessages] Reloading Messages.");
                        ConfigReloader.reloadMessage();
                        System.out.println("[JoinMessages] JoinMessages reloaded!");
                        p.sendMessage(MessageHandler.getMessage("re-loaded"));

                    } else if ((args[0].equalsIgnoreCase("version")) || (args[0].equalsIgnoreCase("v")) || (args[0].equalsIgnoreCase("ver"))) {

                        p.sendMessage("§4[§aJoinMessages§4] §4========================================");
                        p.sendMessage("§4[§aJoinMessages§4] §6Version: §cv" + this.getDescription().getVersion());
                        p.sendMessage("§4[§aJoinMessages§4] §6Authors: §2quill§4fox§7, §amoss§bwren");
                        p.sendMessage("§4[§aJoinMessages§4] §4========================================");

                    }
                } else {
                    p.sendMessage(MessageHandler.getMessage("no-permission"));
                }
            }
        } else {
            sender.sendMessage(MessageHandler.getMessage("console-use-command"));
        }
        return true;
    }

    private void registerEvents() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    /**
     * Runs at HIGHEST priority, so the message it sets is applied after listeners at lower
     * priorities have set theirs. A first-time player gets the FirstJoinMessage texts while
     * Config.EnableFirstJoinMessage is true. With that switch off, or for a returning player, the
     * regular join texts are used. The chat text gets the prefix through getMessage, while the bar
     * text omits it. For example, "&c%player%&e joined the game." for a player named Steve becomes
     * the prefix followed by "Steve joined the game." in color.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerJoin(PlayerJoinEvent event) {
        String JoinMessage = MessageHandler.getMessage("PlayerJoinMessage");
        String BarAPIJoinMessage = MessageHandler.getMessageWithNoPrefix("BarAPI_JoinMessage");
        String FirstPlayedMessage = MessageHandler.getMessage("FirstJoinMessage");
        String BarAPIFirstPlayedMessage = MessageHandler.getMessageWithNoPrefix("BarAPI_FirstJoinMessage");

        // hasPlayedBefore is false only when the server has no earlier record of this player.
        if (!event.getPlayer().hasPlayedBefore()) {
            if (this.getConfig().getBoolean("Config.EnableFirstJoinMessage", true)) {

                if (this.getConfig().getBoolean("Config.BarAPI.FirstJoinMessage", true)) {
                    // The bar duration comes from Config.BarAPI.ShowBarInSeconds, which loadConfig
                    // defaults to 3. Both %player% and %Player% are replaced with the name.
                    BarAPI.setMessage(BarAPIFirstPlayedMessage.replaceAll("%player%", event.getPlayer().getName()).replaceAll("%Player%", event.getPlayer().getName()), this.getConfig().getInt("Config.BarAPI.ShowBarInSeconds"));
                }
                event.setJoinMessage(FirstPlayedMessage.replaceAll("%player%", event.getPlayer().getName()).replaceAll("%Player%", event.getPlayer().getName()));
            } else {
                if (this.getConfig().getBoolean("Config.BarAPI.JoinMessage", true)) {
                    BarAPI.setMessage(BarAPIJoinMessage.replaceAll("%player%", event.getPlayer().getName()).replaceAll("%Player%", event.getPlayer().getName()), this.getConfig().getInt("Config.BarAPI.ShowBarInSeconds"));
                }
                event.setJoinMessage(JoinMessage.replaceAll("%player%", event.getPlayer().getName()).replaceAll("%Player%", event.getPlayer().getName()));
            }
        } else {
            if (this.getConfig().getBoolean("Config.BarAPI.JoinMessage", true)) {
                BarAPI.setMessage(BarAPIJoinMessage.replaceAll("%player%", event.getPlayer().getName()).replaceAll("%Player%", event.getPlayer().getName()), this.getConfig().getInt("Config.BarAPI.ShowBarInSeconds"));
            }
            event.setJoinMessage(JoinMessage.replaceAll("%player%", event.getPlayer().getName()).replaceAll("%Player%", event.getPlayer().getName()));
        }
    }

    /**
     * Uses the same substitution as the join handler, with the PlayerQuitMessage and
     * BarAPI_QuitMessage templates. The bar is gated by Config.BarAPI.QuitMessage.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerQuit(PlayerQuitEvent event) {
        String QuitMessage = MessageHandler.getMessage("PlayerQuitMessage");
        String BarAPIQuitMessage = MessageHandler.getMessageWithNoPrefix("BarAPI_QuitMessage");
        if (this.getConfig().getBoolean("Config.BarAPI.QuitMessage", true)) {
            BarAPI.setMessage(BarAPIQuitMessage.replaceAll("%player%", event.getPlayer().getName()).replaceAll("%Player%", event.getPlayer().getName()), this.getConfig().getInt("Config.BarAPI.ShowBarInSeconds"));
        }
        event.setQuitMessage(QuitMessage.replaceAll("%player%", event.getPlayer().getName()).replaceAll("%Player%", event.getPlayer().getName()));
    }

    /**
     * Reuses the quit templates and the quit bar switch, and writes the result as the kick event's
     * leave message.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerKicked(PlayerKickEvent event) {
        String KickedMessage = MessageHandler.getMessage("PlayerQuitMessage");
        String BarAPIKickedMessage = MessageHandler.getMessageWithNoPrefix("BarAPI_QuitMessage");
        if (this.getConfig().getBoolean("Config.BarAPI.QuitMessage", true)) {
            BarAPI.setMessage(BarAPIKickedMessage.replaceAll("%player%", event.getPlayer().getName()).replaceAll("%Player%", event.getPlayer().getName()), this.getConfig().getInt("Config.BarAPI.ShowBarInSeconds"));
        }
        event.setLeaveMessage(KickedMessage.replaceAll("%Player%", event.getPlayer().getName()).replaceAll("%player%", event.getPlayer().getName()));
    }

    /**
     * addDefault together with copyDefaults(true) adds only the keys that config.yml lacks and
     * keeps values already set. saveConfig then writes them to disk so they can be edited.
     */
    private void loadConfig() {
        getConfig().options().header("#####    JoinMessages v3.0 - Config.yml     ##### #\n" +
        "#####   Plugin created by quillfox and mosswren    ##### #\n" +
        "#####           File: Config.yml            ##### #\n");
        getConfig().addDefault("Config.EnableFirstJoinMessage", true);
        getConfig().addDefault("Config.BarAPI.FirstJoinMessage", false);
        getConfig().addDefault("Config.BarAPI.JoinMessage", false);
        getConfig().addDefault("Config.BarAPI.QuitMessage", false);
        getConfig().addDefault("Config.BarAPI.ShowBarInSeconds", 3);
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
    /**
     * Writes Main.Messages to plugins/JoinMessages/messages.yml, a path resolved against the
     * server's working directory. An IOException is printed and swallowed, so callers carry on
     * with the values held in memory.
     */
    public static void saveMessages() {
        try {
            System.out.println("[JoinMessages] Loading Messages.");
            Messages.save("plugins/JoinMessages/messages.yml");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

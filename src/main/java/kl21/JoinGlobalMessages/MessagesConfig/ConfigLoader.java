/*
 * Builds the messages configuration. It gets messages.yml through YamlFileLoader, publishes it as
 * Main.Messages, fills in the default texts and a header, and saves it back to disk.
 */
package kl21.JoinGlobalMessages.MessagesConfig;

import kl21.JoinGlobalMessages.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigLoader {
    /**
     * Instance entry point used on enable. It simply runs the static reload.
     */
    public void load() {
        reloadMessages();
    }

    /**
     * Main.Messages is assigned before the defaults are added because Main.saveMessages, called at
     * the end, saves that field. The defaults use & color codes, which MessageHandler translates
     * later. copyDefaults(true) keeps any text the file already has and adds only the keys it
     * lacks.
     */
    public static void reloadMessages() {
        YamlFileLoader loader = new YamlFileLoader("plugins/JoinMessages", "messages.yml");
        FileConfiguration c = loader.getFileConfiguration();
        Main.Messages = c;

        c.addDefault("prefix", "&4[&aJoinMessages&4] &r");
        c.addDefault("no-permission", "&cYou do not have permission to use this command.");
        c.addDefault("re-loaded", "&6Successfully reloaded plugin!");
        c.addDefault("console-use-command", "&cOnly player can use commands.");
        c.addDefault("FirstJoinMessage", "&c%player%&e joined the game for the first time.");
        c.addDefault("PlayerJoinMessage", "&c%player%&e joined the game.");
        c.addDefault("PlayerQuitMessage", "&c%player%&e left the game.");
        c.addDefault("BarAPI_FirstJoinMessage", "&c%player%&e joined the game for the first time.");
        c.addDefault("BarAPI_JoinMessage", "&c%player%&e joined the game.");
        c.addDefault("BarAPI_QuitMessage", "&c%player%&e left the game.");

        c.options().header("#####    JoinMessages v3.0 - Config.yml     ##### #\n" +
        "#####   Plugin created by quillfox and mosswren    ##### #\n" +
        "#####           File: Messages.yml          ##### #\n" +
        "#####   All configurable messages are here  ##### #\n" +
                "\n" +
                "You can use 2 variables. Here is a list:\n" +
                " %player% - Player nick.\n" +
                " %Player% - Player nick.\n");
        c.options().copyDefaults(true);
        Main.saveMessages();
    }
}

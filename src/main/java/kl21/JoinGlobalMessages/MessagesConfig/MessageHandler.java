/*
 * Caches each top-level messages.yml value with its & codes translated, and returns them with or
 * without the configured prefix.
 */
package kl21.JoinGlobalMessages.MessagesConfig;

import java.util.HashMap;

import kl21.JoinGlobalMessages.Main;

import org.bukkit.ChatColor;

public class MessageHandler {

    /**
     * Keys are stored exactly as they appear in the file, so lookups are case-sensitive.
     */
    private static HashMap<String, String> messages = new HashMap<>();

    public static void reload() {
        // The map is cleared before refilling so that keys removed from the file no longer answer.
        messages.clear();
        for (String key : Main.Messages.getConfigurationSection("").getKeys(false)) {
            messages.put(key, replaceColors(Main.Messages.getString(key)));
        }
        System.out.println("[JoinMessages] " + messages.size() + " messages loaded!");
    }

    /**
     * For a known key other than prefix, returns the cached prefix followed by the text. The
     * prefix key itself is returned on its own. An unknown key returns a fixed error text instead
     * of null.
     */
    public static String getMessage(String name) {
        if (messages.containsKey(name)) {
            if (name.equalsIgnoreCase("prefix")) {
                return messages.get(name);
            }
            return messages.get("prefix") + messages.get(name);
        } else {
            return "§4[§aJoinMessages§4] §cMessages not found!";
        }
    }
    public static String getMessageWithNoPrefix(String name) {
        if (messages.containsKey(name)) {
            return messages.get(name);
        } else {
            return "§4[§aJoinMessages§4] §cMessages not found!";
        }
    }
    /**
     * Turns & followed by a valid color or format code into the section-sign form the game
     * renders, so "&cHi" becomes a red "Hi".
     */
    public static String replaceColors(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}

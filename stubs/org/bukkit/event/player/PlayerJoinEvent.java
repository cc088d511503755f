package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's PlayerJoinEvent, whose join message the server broadcasts.
 */
public class PlayerJoinEvent extends PlayerEvent {
    public PlayerJoinEvent(Player player, String joinMessage) {
        super(player, joinMessage);
    }

    public String getJoinMessage() {
        return message;
    }

    public void setJoinMessage(String joinMessage) {
        message = joinMessage;
    }
}

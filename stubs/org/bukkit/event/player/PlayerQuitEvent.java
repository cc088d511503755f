package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's PlayerQuitEvent, whose quit message the server broadcasts.
 */
public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player player, String quitMessage) {
        super(player, quitMessage);
    }

    public String getQuitMessage() {
        return message;
    }

    public void setQuitMessage(String quitMessage) {
        message = quitMessage;
    }
}

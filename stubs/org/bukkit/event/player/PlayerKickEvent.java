package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's PlayerKickEvent, whose leave message the server broadcasts.
 */
public class PlayerKickEvent extends PlayerEvent {
    public PlayerKickEvent(Player player, String leaveMessage) {
        super(player, leaveMessage);
    }

    public String getLeaveMessage() {
        return message;
    }

    public void setLeaveMessage(String leaveMessage) {
        message = leaveMessage;
    }
}

package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's player event: an event about one player, with the message that the
 * server broadcasts after it.
 */
public abstract class PlayerEvent {
    private final Player player;
    protected String message;

    protected PlayerEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }
}

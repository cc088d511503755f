package org.bukkit.event;

/**
 * Stand-in for Bukkit's handler priorities; handlers run in this order, so HIGHEST has the last
 * word.
 */
public enum EventPriority {
    /**
     * Bukkit also has LOWEST, LOW, HIGH and MONITOR.
     */
    NORMAL, HIGHEST
}

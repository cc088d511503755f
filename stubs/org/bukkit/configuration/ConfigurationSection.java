package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Bukkit's configuration section: values held as nested maps and read by
 * dot-separated paths, with added defaults behind them.
 */
public class ConfigurationSection {
    protected final Map<String, Object> values;
    protected final Map<String, Object> defaults = new LinkedHashMap<>();

    public ConfigurationSection(Map<String, Object> values) {
        this.values = values;
    }

    /** The value in the file, else the added default, else null. */
    protected Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value != null ? value : defaults.get(path);
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value != null ? value.toString() : null;
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** The empty path is the whole file. */
    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = path.isEmpty() ? values : get(path);
        // The new section has no defaults, unlike Bukkit, where a section still falls back on the
        // root's defaults under its path.
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    /** Only the keys at this level; the deep listing is never asked for. */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }
}

package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YAML configuration: reads a file, a missing or empty one being empty.
 */
public class YamlConfiguration extends FileConfiguration {
    /**
     * Private here, unlike Bukkit's public constructor, so instances come only from
     * loadConfiguration.
     */
    private YamlConfiguration(Map<String, Object> values) {
        super(values);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        Map<String, Object> values = null;
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                values = new Yaml().load(reader);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new YamlConfiguration(values != null ? values : new LinkedHashMap<>());
    }
}

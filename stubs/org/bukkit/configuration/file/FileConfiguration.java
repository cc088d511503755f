/*
 * Bukkit's FileConfiguration is abstract and leaves the text format to YamlConfiguration; in this
 * stub, save itself writes the YAML and prefixes each header line with "# ".
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's file configuration: a YAML file saved with a comment header, and with the
 * missing defaults written in when copyDefaults is on.
 */
public class FileConfiguration extends ConfigurationSection {
    private final Options options = new Options();

    public FileConfiguration(Map<String, Object> values) {
        super(values);
    }

    public Options options() {
        return options;
    }

    @SuppressWarnings("unchecked")
    public void save(String path) throws IOException {
        if (options.copyDefaults) {
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                Map<String, Object> section = values;
                String[] keys = entry.getKey().split("\\.");
                for (int i = 0; i < keys.length - 1; i++) {
                    section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
                }
                section.putIfAbsent(keys[keys.length - 1], entry.getValue());
            }
        }
        StringBuilder text = new StringBuilder();
        if (options.header != null) {
            for (String line : options.header.split("\n")) {
                text.append("# ").append(line).append('\n');
            }
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        text.append(new Yaml(dumper).dump(values));
        File file = new File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The header written on save, and whether save copies the defaults in. */
    public static class Options {
        private String header;
        private boolean copyDefaults;

        public Options header(String header) {
            this.header = header;
            return this;
        }

        public Options copyDefaults(boolean copyDefaults) {
            this.copyDefaults = copyDefaults;
            return this;
        }
    }
}

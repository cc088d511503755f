package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's plugin.yml: the plug-in's name, version, main class and commands.
 */
public class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream stream) {
        yaml = new Yaml().load(stream);
    }

    public String getName() {
        // A missing name gives "null" here, while Bukkit refuses such a plugin.yml.
        return String.valueOf(yaml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public String getMain() {
        return String.valueOf(yaml.get("main"));
    }

    /** Whether the label is one of the commands or their aliases, ignoring case. */
    @SuppressWarnings("unchecked")
    public boolean hasCommand(String label) {
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yaml.get("commands");
        for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
            if (command.getKey().equalsIgnoreCase(label)) {
                return true;
            }
            for (String alias : (List<String>) command.getValue().get("aliases")) {
                if (alias.equalsIgnoreCase(label)) {
                    return true;
                }
            }
        }
        return false;
    }
}

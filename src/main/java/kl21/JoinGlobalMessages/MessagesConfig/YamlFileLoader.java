package kl21.JoinGlobalMessages.MessagesConfig;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Opens a YAML file in a folder, creating the folder and the file when they are missing.
 */
public class YamlFileLoader {
    private final File file;

    public YamlFileLoader(String folder, String fileName) {
        File dir = new File(folder);
        dir.mkdirs();
        file = new File(dir, fileName);
        try {
            // Leaves an existing file as it is, so edits survive; a failure is only printed.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public FileConfiguration getFileConfiguration() {
        // Reads the file again on each call.
        return YamlConfiguration.loadConfiguration(file);
    }
}

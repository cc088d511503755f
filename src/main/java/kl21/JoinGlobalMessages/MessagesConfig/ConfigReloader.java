/*
 * Reloads messages in the order the cache needs: first reread the file, then rebuild
 * MessageHandler's map from it.
 */
package kl21.JoinGlobalMessages.MessagesConfig;

public class ConfigReloader {
    public static void reloadMessage() {
        ConfigLoader.reloadMessages();
        MessageHandler.reload();
    }
}

package me.confuser.barapi;

/**
 * Stand-in for the BarAPI boss-bar plug-in: prints the bar's text and seconds on the console.
 */
public class BarAPI {
    public static void setMessage(String message, int seconds) {
        System.out.println("[BarAPI] " + message + " (" + seconds + "s)");
    }
}

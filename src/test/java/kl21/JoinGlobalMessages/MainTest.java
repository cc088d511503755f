/*
 * Each test loads the plug-in with Server.load, drives it with Server.handle console lines, and
 * checks what was printed or written to disk. setUp swaps System.out for an in-memory buffer that
 * every check reads, and tearDown puts the real stream back. A file that a test wants the plug-in
 * to read must be written before load or before a reload.
 */
package kl21.JoinGlobalMessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kl21.JoinGlobalMessages.MessagesConfig.MessageHandler;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the plug-in on the stand-in server, loaded from plugin.yml, in a fresh plugins folder.
 */
public class MainTest {
    /**
     * Must equal the folder that Server.load builds from "plugins" and the plugin.yml name,
     * because the helpers read and write the plug-in's own files there.
     */
    private static final File FOLDER = new File("plugins/JoinMessages");
    private static final String PREFIX = "§4[§aJoinMessages§4] §r";
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Server server = new Server();

    @Before
    public void setUp() throws IOException {
        // Only the two files are deleted, so the folder stays; deleting a missing file just
        // returns false, so the first run is fine.
        new File(FOLDER, "config.yml").delete();
        new File(FOLDER, "messages.yml").delete();
        // UTF-8 here and in out.toString keeps the § colour sign intact, and autoflush makes each
        // println reach the buffer at once.
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @After
    public void tearDown() {
        System.setOut(console);
    }

    private void write(String file, String text) throws IOException {
        FOLDER.mkdirs();
        Files.write(new File(FOLDER, file).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String file) throws IOException {
        return new String(Files.readAllBytes(new File(FOLDER, file).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Each text only has to appear somewhere, so the order between texts is not checked, but a
     * text holding two lines does check their order.
     */
    private void assertPrinted(String... texts) throws IOException {
        String printed = out.toString("UTF-8");
        for (String text : texts) {
            assertTrue(text + " not in:\n" + printed, printed.contains(text));
        }
    }

    @Test
    public void enableWritesHeadersAndDefaultsAndKeepsEdits() throws Exception {
        write("messages.yml", "PlayerJoinMessage: '&bHi'\n");
        server.load();
        assertTrue(read("config.yml").matches("# #####    JoinMessages v3.0 - Config.yml(?s).*    ShowBarInSeconds: 3\n.*"));
        assertTrue(read("messages.yml").matches("(?s).*File: Messages.yml.*PlayerJoinMessage: '&bHi'\n.*PlayerQuitMessage: '&c%player%&e left the game.'\n.*"));
    }

    @Test
    public void joinGetsFirstJoinThenJoinMessageAndNoBarByDefault() throws Exception {
        write("messages.yml", "PlayerJoinMessage: '&b%Player% is back, %player%'\n");
        server.load();
        // The first join runs while playedBefore is still false, because Server sets it only after
        // the event, so only the second join gets the edited message, with both %Player% and
        // %player% replaced.
        server.handle("join Alex");
        server.handle("join Alex");
        assertPrinted(PREFIX + "§cAlex§e joined the game for the first time.\n" + PREFIX + "§bAlex is back, Alex\n");
        assertFalse(out.toString("UTF-8").contains("[BarAPI]"));
    }

    @Test
    public void quitAndKickGetQuitMessage() throws Exception {
        server.load();
        server.handle("quit Alex");
        server.handle("kick Sam");
        assertPrinted(PREFIX + "§cAlex§e left the game.\n", PREFIX + "§cSam§e left the game.\n");
    }

    @Test
    public void barShowsMessagesWithoutPrefixForConfiguredSeconds() throws Exception {
        write("config.yml", "Config:\n  BarAPI: {FirstJoinMessage: true, JoinMessage: true, QuitMessage: true, ShowBarInSeconds: 5}\n");
        server.load();
        server.handle("join Alex");
        server.handle("join Alex");
        server.handle("kick Alex");
        assertPrinted("[BarAPI] §cAlex§e joined the game for the first time. (5s)",
                "[BarAPI] §cAlex§e joined the game. (5s)", "[BarAPI] §cAlex§e left the game. (5s)");
    }

    @Test
    public void jmCommandShowsHelpAndVersionAndRefusesOthers() throws Exception {
        server.load();
        server.handle("op Alex");
        server.handle("Alex /jm");
        server.handle("Alex /JoinMessages ver");
        server.handle("Bob /jm version");
        server.handle("console /joinmessage");
        // Alex is op, while Bob has neither op nor the permission; console messages print with no
        // "[to name]" mark, hence the leading newline in the last expectation.
        assertPrinted("[to Alex] §4[§aJoinMessages§4] §6Version §c3.0 ", "[to Alex] §4[§aJoinMessages§4] §6Version: §cv3.0\n",
                "[to Bob] " + PREFIX + "§cYou do not have permission to use this command.\n",
                "\n" + PREFIX + "§cOnly player can use commands.\n");
    }

    @Test
    public void reloadUsesEditedFiles() throws Exception {
        server.load();
        // These edits come after load, so only the reload command can bring them in.
        write("messages.yml", "PlayerJoinMessage: '&bHi %player%'\n");
        write("config.yml", "Config:\n  EnableFirstJoinMessage: false\n  BarAPI: {JoinMessage: true, ShowBarInSeconds: 4}\n");
        server.handle("perm Sam joinmessages.*");
        server.handle("Sam /jm rl");
        server.handle("join Sam");
        // The bar line comes first because the plug-in sets the bar inside the join handler, while
        // Server prints the join message after callEvent; with first-join messages off, Sam's
        // first join gets the plain join message.
        assertPrinted("[to Sam] " + PREFIX + "§6Successfully reloaded plugin!\n", "[BarAPI] §cSam§e joined the game. (4s)\n" + PREFIX + "§bHi Sam\n");
    }

    @Test
    public void missingKeyGivesNotFoundAndAmpersandBeforeNoCodeStays() throws Exception {
        write("messages.yml", "PlayerQuitMessage: 'Tom&Jerry &x&L %player%'\n");
        server.load();
        server.handle("quit Alex");
        // &J and &x stay as typed, since neither j nor x is a colour code, while &L becomes §l in
        // lower case.
        assertPrinted(PREFIX + "Tom&Jerry &x§l Alex\n");
        assertEquals("§4[§aJoinMessages§4] §cMessages not found!", MessageHandler.getMessage("NoSuchMessage"));
    }
}

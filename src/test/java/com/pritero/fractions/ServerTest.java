package com.pritero.fractions;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the stand-in server in-process on a temporary folder, with the plug-in loaded from the class path as a
 * server loads it from its jar.
 */
abstract class ServerTest {
    @TempDir
    File folder;
    StandInServer server;

    /**
     * Settings are "key: value" lines written to the data folder's config.yml; the jar's config.yml gives the rest.
     */
    StandInServer start(String... settings) throws Exception {
        if (settings.length > 0) {
            File dataFolder = new File(folder, "plugins/Fractions");
            dataFolder.mkdirs();
            Files.writeString(new File(dataFolder, "config.yml").toPath(), String.join("\n", settings));
        }
        server = new StandInServer(folder, new PrintStream(OutputStream.nullOutputStream()));
        server.loadFromClassPath();
        // The plug-in's timers make their first check at once; a player who joins after it gains nothing from it.
        server.act("wait 0.2");
        return server;
    }

    /**
     * Does the actions in turn and returns all that was printed meanwhile.
     */
    String act(String... actions) {
        StringBuilder out = new StringBuilder();
        for (String action : actions) {
            for (String line : server.act(action)) {
                out.append(line).append('\n');
            }
        }
        return out.toString();
    }

    /**
     * Does the action, or just waits, a fifth of a second at a time until a printed line holds expected, for ten
     * seconds at most; returns all that was printed meanwhile.
     */
    String await(String expected, String action) {
        StringBuilder out = new StringBuilder();
        for (long end = System.currentTimeMillis() + 10000; out.indexOf(expected) < 0 && System.currentTimeMillis() < end; ) {
            out.append(action == null ? act("wait 0.2") : act(action, "wait 0.2"));
        }
        return out.toString();
    }

    /**
     * A file of the plug-in's data folder.
     */
    String file(String name) throws Exception {
        return Files.readString(new File(folder, "plugins/Fractions/" + name).toPath());
    }

    static void told(String out, String... expected) {
        for (String text : expected) {
            assertTrue(out.contains(text), "expected \"" + text + "\" in:\n" + out);
        }
    }

    static void notTold(String out, String... unexpected) {
        for (String text : unexpected) {
            assertFalse(out.contains(text), "did not expect \"" + text + "\" in:\n" + out);
        }
    }

    @AfterEach
    void stopServer() {
        if (server != null) {
            server.stop();
        }
    }
}

/*
 * Checks what survives a server stop and start: a first run builds up factions, ranks,
 * permissions, money, power and the tax timer, then stops, and a second run must see the same
 * state from the saved yml files. Other tests edit or corrupt those files between runs to see what
 * loading keeps.
 */
package com.pritero.fractions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class RestartTest extends ServerTest {
    private int currentTime() throws Exception {
        // Pulls the number after currentTime: out of taxTimer.yml; the (?s) flag lets .* span the
        // file's line breaks.
        return Integer.parseInt(file("taxTimer.yml").replaceAll("(?s).*currentTime: (\\d+).*", "$1"));
    }

    @Test
    void aSecondStartFindsWhatTheFirstSaved() throws Exception {
        start("timeBetweenTaxChecks: 1");
        act("join Alice", "join Bob", "money Alice 100", "cmd Alice /fr create Red", "cmd Alice /fr claim", "cmd Alice /fr invite Bob",
                "cmd Bob /fr accept Red", "cmd Alice /fr promote Bob", "cmd Alice /fr permission set Build Recruit true",
                "cmd Alice /fr deposit 40", "cmd Alice /fr tax", "die Alice", "wait 3");
        // The timer value is read after the stop, so it is what the first run left on disk.
        server.stop();
        int savedTime = currentTime();

        start();
        act("join Alice", "join Bob", "join Carol");
        // Power 8/20 is Bob's untouched 5 plus Alice's 3 after her death.
        told(act("cmd Alice /fr info"), "Owner: Alice", "Bob ", "Power: 8/20", "Claimed Chunks: 1", "Balance: $15", "Taxes Paid : true");
        told(act("cmd Bob /fr rank"), "Your rank is: Member");
        told(act("cmd Alice /fr power"), "You have 3/10 power");
        told(act("place Carol 5 64 5"), "Your faction does not own this land");
        // A Recruit may build, as the owner had set.
        told(act("cmd Alice /fr invite Carol", "cmd Carol /fr accept Red", "place Carol 5 64 5"), "Carol placed STONE");
        act("wait 1.5");
        // A timer that resumed from the saved value must have grown past it after another 1.5
        // seconds.
        assertTrue(currentTime() > savedTime, "tax time went back from " + savedTime + " to " + currentTime());
    }

    @Test
    void aMemberWithoutAPlayerRecordIsLeftOutAndTheRestLoads() throws Exception {
        start();
        act("join Alice", "join Bob", "cmd Alice /fr create Red", "cmd Alice /fr invite Bob", "cmd Bob /fr accept Red");
        server.stop();
        // The multiline pattern removes Bob's whole entry: the key line, its name line and every
        // indented line after it.
        write("players.yml", file("players.yml").replaceAll("(?m)^\\S+:\n  name: Bob\n(  .*\n)*", ""));

        start();
        told(act("join Alice", "cmd Alice /fr info"), "Owner: Alice\nMembers: Alice \n");
    }

    @Test
    void aDataFileThatCannotBeReadStopsTheStartAndIsKept() throws Exception {
        for (String name : new String[] {"players.yml", "taxTimer.yml", "factions.yml"}) {
            write(name, "Red: [unclosed\n");
            start();
            act("join Alice", "cmd Alice /fr create Red");
            server.stop();
            assertEquals("Red: [unclosed\n", file(name), name);
            // Deleting the corrupted file lets the next pass test another file without this one
            // still broken.
            new File(folder, "plugins/Fractions/" + name).delete();
        }
    }

    private void write(String name, String text) throws Exception {
        File dataFolder = new File(folder, "plugins/Fractions");
        dataFolder.mkdirs();
        Files.writeString(new File(dataFolder, name).toPath(), text);
    }
}

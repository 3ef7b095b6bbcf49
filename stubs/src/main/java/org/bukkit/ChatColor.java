// Stand-in for org.bukkit.ChatColor (Bukkit API 1.18): colour codes as the client reads them.
package org.bukkit;

import java.util.regex.Pattern;

/**
 * Only eight of Bukkit's colours exist here, and no formatting codes.
 */
public enum ChatColor {
    DARK_GREEN('2'),
    GRAY('7'),
    GREEN('a'),
    AQUA('b'),
    RED('c'),
    YELLOW('e'),
    GOLD('6'),
    WHITE('f');

    public static final char COLOR_CHAR = '\u00A7';
    private static final Pattern STRIP_COLOR_PATTERN = Pattern.compile("(?i)" + COLOR_CHAR + "[0-9A-FK-ORX]");

    private final String text;

    ChatColor(char code) {
        this.text = new String(new char[] {COLOR_CHAR, code});
    }

    @Override
    public String toString() {
        return text;
    }

    public static String stripColor(String input) {
        return input == null ? null : STRIP_COLOR_PATTERN.matcher(input).replaceAll("");
    }
}

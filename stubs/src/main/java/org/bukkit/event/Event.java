// Stand-in for org.bukkit.event.Event (Bukkit API 1.18).
package org.bukkit.event;

public abstract class Event {
    public Event() {
    }

    /**
     * An event fired off the server's main thread says so; nothing here reads it.
     */
    public Event(boolean isAsync) {
    }

    public String getEventName() {
        return getClass().getSimpleName();
    }
}

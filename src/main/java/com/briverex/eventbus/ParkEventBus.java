package com.briverex.eventbus;

/**
 * A park was picked. The tag names the page that opened the park list, and name is the park's
 * name.
 */
public class ParkEventBus {
    String tag;
    String name;

    public ParkEventBus(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }
}

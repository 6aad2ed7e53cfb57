package com.briverex.eventbus;

/**
 * Search text typed in a search tool bar. The tag names the page the tool bar belongs to, so each
 * subscriber handles only its own searches.
 */
public class SearchEventBus {
    String key;
    String tag;

    public SearchEventBus(String key, String tag) {
        this.key = key;
        this.tag = tag;
    }

    public String getKey() {
        return key;
    }

    public String getTag() {
        return tag;
    }
}

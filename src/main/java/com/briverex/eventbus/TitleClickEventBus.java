package com.briverex.eventbus;

/**
 * A tool bar title was clicked. The tag names the page the tool bar belongs to.
 */
public class TitleClickEventBus {
    String tag;

    public TitleClickEventBus(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

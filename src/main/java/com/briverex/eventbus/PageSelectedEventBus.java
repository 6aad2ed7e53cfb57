package com.briverex.eventbus;

/**
 * Index of the main page tab that was just selected.
 */
public class PageSelectedEventBus {
    int index;

    public PageSelectedEventBus(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

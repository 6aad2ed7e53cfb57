package com.briverex.eventbus;

/**
 * Whether the file picker shows its search bar.
 */
public class ShowSearchEventBus {
    boolean show;

    public ShowSearchEventBus(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}

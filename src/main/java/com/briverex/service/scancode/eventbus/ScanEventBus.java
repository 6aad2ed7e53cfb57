package com.briverex.service.scancode.eventbus;

/**
 * Carries the text of a scanned code to its subscriber.
 */
public class ScanEventBus {

    private String result;

    public ScanEventBus(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}

package com.briverex.service.doorlock.eventbus;

/**
 * Result of one door-open attempt: whether it succeeded, the lock's code (empty when none) and
 * the seconds it took.
 */
public class DoorEventBus {

    private boolean success;
    private String code;
    private long takeTime;

    public DoorEventBus(boolean success, String code, long takeTime) {
        this.success = success;
        this.code = code;
        this.takeTime = takeTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public long getTakeTime() {
        return takeTime;
    }
}

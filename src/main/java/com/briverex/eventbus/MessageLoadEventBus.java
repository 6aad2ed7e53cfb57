/*
 * Carries an integer type and an all-read flag. The one-argument constructor leaves the flag at
 * its false default, and the two-argument constructor sets both values.
 */
package com.briverex.eventbus;

public class MessageLoadEventBus {
    boolean isAllRead = false;
    int type;

    public MessageLoadEventBus(int type) {
        this.type = type;
    }

    public MessageLoadEventBus(int type, boolean isAllRead) {
        this.type = type;
        this.isAllRead = isAllRead;
    }


    public boolean isAllRead() {
        return isAllRead;
    }

    public void setAllRead(boolean allRead) {
        isAllRead = allRead;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

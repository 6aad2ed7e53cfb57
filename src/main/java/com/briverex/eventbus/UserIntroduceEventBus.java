/*
 * Carries one introduction text string, stored by the constructor and read or replaced through its
 * getter and setter.
 */
package com.briverex.eventbus;

public class UserIntroduceEventBus {
    String introduceInfo;

    public UserIntroduceEventBus(String introduceInfo) {
        this.introduceInfo = introduceInfo;
    }

    public String getIntroduceInfo() {
        return introduceInfo;
    }

    public void setIntroduceInfo(String introduceInfo) {
        this.introduceInfo = introduceInfo;
    }
}

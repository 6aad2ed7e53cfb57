/*
 * Carries one int value from the constructor, read and replaced through the getmNoDistrubInfo and
 * setmNoDistrubInfo accessors.
 */
package com.briverex.eventbus;

public class SettingNewsWarnEventBus {

    int mNoDistrubInfo;

    public SettingNewsWarnEventBus(int mNoDistrubInfo) {
        this.mNoDistrubInfo = mNoDistrubInfo;
    }

    public int getmNoDistrubInfo() {
        return mNoDistrubInfo;
    }

    public void setmNoDistrubInfo(int mNoDistrubInfo) {
        this.mNoDistrubInfo = mNoDistrubInfo;
    }
}

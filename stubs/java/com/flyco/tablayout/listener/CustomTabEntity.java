// Stand-in for FlycoTabLayout's CustomTabEntity, which no registry serves: only the members this app calls.
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * One tab of a CommonTabLayout: its title and its two icons. An icon id of 0 means the tab shows
 * no icon.
 */
public interface CustomTabEntity {

    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}

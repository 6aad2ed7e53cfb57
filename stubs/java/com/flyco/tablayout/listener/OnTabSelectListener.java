// Stand-in for FlycoTabLayout's OnTabSelectListener, which no registry serves: only the members this app calls.
package com.flyco.tablayout.listener;

/**
 * Told when the user taps a tab: onTabSelect for a tab that was not current, onTabReselect for the
 * current one.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}

/*
 * Holds the tab's title text and the route of its page. The message tab layout reads these as it
 * builds its tabs.
 */
package com.briverex.bean.adapter;

import android.support.annotation.StringRes;

import com.briverex.library.BaseApplication;
import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only message tab together with the ARouter path of the page it shows.
 */
public class MessageTabEntity implements CustomTabEntity {
    String mTitle;
    String mRouter;

    public MessageTabEntity(@StringRes int titleResId, String router) {
        // The title is read once, when the tab is built, so it does not follow a later resource
        // change.
        mTitle = BaseApplication.getApplication().getString(titleResId);
        mRouter = router;
    }

    public String getRouter() {
        return mRouter;
    }

    @Override
    public String getTabTitle() {
        return mTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 means no icon, so the tab shows text only.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}

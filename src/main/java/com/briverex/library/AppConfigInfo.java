package com.briverex.library;

import android.content.pm.ApplicationInfo;

/**
 * Build-wide switches of the app.
 */
public class AppConfigInfo {

    private static Boolean sDebug;

    /**
     * True for a debuggable build (android:debuggable, set for debug builds). Read once from the
     * application; before the application exists it is false and not cached.
     */
    public static boolean isDebug() {
        if (sDebug == null) {
            BaseApplication application = BaseApplication.getApplication();
            if (application == null) {
                return false;
            }
            sDebug = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return sDebug;
    }
}

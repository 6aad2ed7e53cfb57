package com.briverex.library.android;

import android.content.pm.PackageManager;

import com.briverex.library.BaseApplication;

/**
 * Information about this app's package.
 */
public class AppHelper {

    /**
     * versionName from the manifest, or "" when the package cannot be read.
     */
    public static String getVersionName() {
        try {
            BaseApplication application = BaseApplication.getApplication();
            String versionName = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.printThrowable(e, null);
            return "";
        }
    }
}

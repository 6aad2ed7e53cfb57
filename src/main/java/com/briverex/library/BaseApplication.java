/*
 * Keeps a static reference to the running Application so helpers can reach a Context without one
 * being passed in; getApplication returns null before onCreate and after onTerminate.
 */
package com.briverex.library;

import android.app.Application;

import com.briverex.library.android.ActivityGroupManager;

/**
 * FileName:    BaseApplication
 * Explain:     基础程序，用于框架基础
 **/
public abstract class BaseApplication extends Application{

    static BaseApplication mBaseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mBaseApplication = this;
    }

    public static BaseApplication getApplication()
    {
        return mBaseApplication;
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
        mBaseApplication=null;
        // Finishes every tracked activity and then kills the process.
        ActivityGroupManager.exitApp(true);
    }
}

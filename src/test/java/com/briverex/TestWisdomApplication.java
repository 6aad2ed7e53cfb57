package com.briverex;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * The host's part that Robolectric lacks: on a device ARouter finds its generated route classes by
 * scanning the dex files and keeps the list in its own prefs. Robolectric has no dex, so this test
 * application (picked up by Robolectric by its name) writes that list before the app starts ARouter.
 */
public class TestWisdomApplication extends WisdomApplication {
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$arouterapi",
    };

    @SuppressLint("ApplySharedPref")
    @Override
    public void onCreate() {
        Set<String> names = new HashSet<>();
        for (String name : ROUTE_CLASSES) {
            try {
                Class.forName(name, false, getClassLoader());
                names.add(name);
            } catch (ClassNotFoundException ignored) {
                // this module has no class of that kind
            }
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", names)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Robolectric ends each test with onTerminate, which a device never calls and which empties
        // the app's activity list for good; each test's app starts as a new process would.
        setStatic("com.briverex.library.android.ActivityGroupManager", "activityList", new LinkedList<>());
        // Screens of earlier tests are never destroyed: their event subscriptions go with the old process.
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        super.onCreate();
        // ARouter starts once per JVM and keeps its context in static fields: each test's new
        // application takes the place of the one before it.
        useContext("com.alibaba.android.arouter.launcher._ARouter");
        useContext("com.alibaba.android.arouter.core.LogisticsCenter");
    }

    private void useContext(String className) {
        setStatic(className, "mContext", this);
    }

    private static void setStatic(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

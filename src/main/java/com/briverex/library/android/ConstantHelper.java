/*
 * Every read and write goes to one private SharedPreferences file opened from the application
 * context, so BaseApplication must exist first. Writes use apply, so a later get sees the new
 * value at once while the disk write finishes in the background.
 */
package com.briverex.library.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.briverex.library.BaseApplication;

/**
 * Key/value settings kept in one private SharedPreferences file.
 */
public class ConstantHelper {

    /**
     * Renaming this file starts from empty settings, because values saved under the old name are
     * no longer read.
     */
    private static final String PREFERENCES_NAME = "wisdom_constant";

    private static SharedPreferences getPreferences() {
        return BaseApplication.getApplication().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    /**
     * A missing key gives "".
     */
    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void writeBoolean(String key, boolean value) {
        // apply reports no failure, so a caller cannot tell whether the value reached disk.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void writeInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void writeString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}

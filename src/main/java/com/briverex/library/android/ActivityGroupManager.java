/*
 * Tracks activities in one static list with the newest last, so code can find the top activity,
 * finish activities by simple class name, or finish them all and optionally kill the process.
 * Entries enter and leave only through addActivityToList and removeActivityFromList, apart from
 * the clear in exitApp. getActivityList returns the list itself, so callers can also change it
 * directly.
 */
package com.briverex.library.android;

import android.app.Activity;

import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * 启动Activity的管理类
 **/
public class ActivityGroupManager {

    private static List<Activity> activityList = new LinkedList<>();

    public static List<Activity> getActivityList() {
        return activityList;
    }

    public static void addActivityToList(Activity activity) {
        activityList.add(activity);
    }

    public static void removeActivityFromList(Activity activity) {
        if (activityList != null) {
            activityList.remove(activity);
        }
    }

    /**
     * Returns the last-added entry, or null when the list is empty.
     */
    public static Activity getTopActivityInList()
    {
        if (!ListHelper.isEmpty(activityList) && activityList != null) {
            return activityList.get(activityList.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * When the list is empty, the top activity is null and getClass throws; the catch swallows it,
     * so the call simply does nothing.
     */
    public static void finishTopActivity()
    {
        try
        {
            ActivityGroupManager.finishActivity(ActivityGroupManager.getActivityClassName(getTopActivityInList().getClass()));
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Matches by simple class name only, so classes with the same simple name in different
     * packages are both finished.
     */
    public static void finishActivity(String activitySimpleName)
    {
        if (!ListHelper.isEmpty(activityList)) {
            for (int i = 0; i < ListHelper.getListSize(activityList); i++) {
                if (StringHelper.sameString(getActivityClassName(activityList.get(i).getClass()), activitySimpleName)) {
                    activityList.get(i).finish();
                    i--;
                }
            }
        }
    }

    /**
     * 获取activity的类名
     */
    public static String getActivityClassName(Class activity) {
        return activity.getSimpleName();
    }

    /**
     * Finishes every listed activity, then empties the list. The process is killed only when
     * exitApp is true.
     */
    public static void exitApp(boolean exitApp)
    {
        if (activityList != null && activityList.size() != 0) {
            if (!ListHelper.isEmpty(activityList) ) {
                for (int i = 0; i < ListHelper.getListSize(activityList); i++) {
                    activityList.get(i).finish();
                }
            }
            // Clearing after the loop makes getTopActivityInList return null afterwards.
            activityList.clear();
        }
        if (exitApp) {
            // Kills the current process by its own pid, so no code after this call runs.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Checks the top activity for null before comparing, so an empty list gives false instead of
     * an exception.
     */
    public static boolean isTopActivity(String activitySimpleName)
    {
        return getTopActivityInList()!=null ?  StringHelper.sameString(getTopActivityInList().getClass().getSimpleName(), activitySimpleName) : false;
    }
}

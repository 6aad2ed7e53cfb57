// Stand-in for the JPush Android SDK's BasicPushNotificationBuilder, which no registry serves:
// only the fields this app sets (the notification's icon, flags and defaults).
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}

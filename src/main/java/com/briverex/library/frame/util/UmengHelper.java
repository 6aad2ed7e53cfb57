/*
 * Sends analytics events through MobclickAgent using the application context, and sends nothing
 * while AppConfigInfo.isDebug() is true. The single-value form stores its value under the fixed
 * key "eventKey" by going through the key/value form, which wraps the pair in a one-entry map.
 */
package com.briverex.library.frame.util;

import com.google.common.collect.Maps;
import com.umeng.analytics.MobclickAgent;
import com.briverex.library.AppConfigInfo;
import com.briverex.library.BaseApplication;

import java.util.HashMap;

public class UmengHelper {
    public static void onEvent(String eventId, String key, String value) {
        HashMap<String, String> map;
        if (!AppConfigInfo.isDebug()) {
            map = Maps.newHashMap();
            map.put(key, value);
            MobclickAgent.onEvent(BaseApplication.getApplication(), eventId, map);
        }
    }

    public static void onEvent(String eventId) {
        if (!AppConfigInfo.isDebug()) {
            MobclickAgent.onEvent(BaseApplication.getApplication(), eventId);
        }
    }

    public static void onEvent(String eventId, String value) {
        // For example onEvent("click", "home") sends event "click" with the map {eventKey=home}.
        onEvent(eventId, "eventKey", value);
    }
}

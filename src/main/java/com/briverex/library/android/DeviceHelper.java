/*
 * Reads device state through the static application instance: whether a network is active and of
 * what type, the screen size in pixels, the wlan0 hardware address, and the Build fields for OS
 * release and model. Each network check queries ConnectivityManager's active NetworkInfo again,
 * and isWifiNetWork and isMobileNetWork go through getNetworkState, so no result is cached between
 * calls.
 */
package com.briverex.library.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.briverex.library.BaseApplication;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * FileName:    DeviceHelper  在android系统 下的设备帮助
 * Explain:     1：获取网络状态
 *              2：获取屏幕的宽度高度
 **/
public class DeviceHelper {

    /**
     * These are the possible results of getNetworkState; callers compare them with equals, as
     * isWifiNetWork does.
     */
    public static final String NETWORK_STATE_WIFI = "network_state_wifi";

    public static final String NETWORK_STATE_MOBILE = "network_state_mobile";

    public static final String NETWORK_STATE_OTHER = "network_state_other";

    public static final String NETWORK_STATE_NOTHING = "network_state_nothing";

    /**
     * 返回网络是否为可用状态
     */
    public static boolean isNetworkEnable() {
        ConnectivityManager conManager = (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network and counts as disabled, the same as
        // an unavailable one.
        if (networkInfo != null && networkInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * Exact negation of isNetworkEnable, using the same lookup.
     */
    public static boolean isNetworkDisable() {
        ConnectivityManager conManager = (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            return false;
        }
        return true;
    }

    public static String getNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取NetworkInfo对象
        NetworkInfo info = cm.getActiveNetworkInfo();
        //NetworkInfo对象为空 则代表没有网络
        if (info == null || !info.isAvailable()) {//当前没有网络连接
            return NETWORK_STATE_NOTHING;
        } else {//网络连接
            // Only TYPE_MOBILE and TYPE_WIFI are told apart; any other connected type, such as
            // Ethernet, maps to NETWORK_STATE_OTHER.
            return (info.getType() == ConnectivityManager.TYPE_MOBILE) ? NETWORK_STATE_MOBILE
                    : (info.getType() == ConnectivityManager.TYPE_WIFI) ? NETWORK_STATE_WIFI
                    : NETWORK_STATE_OTHER;
        }

    }

    public static boolean isWifiNetWork() {
        return NETWORK_STATE_WIFI.equals(getNetworkState());
    }

    public static boolean isMobileNetWork() {
        return NETWORK_STATE_MOBILE.equals(getNetworkState());
    }

    public static int getScreenWidth() {
        return BaseApplication.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return BaseApplication.getApplication().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Walks the network interfaces until it finds one named wlan0, ignoring case, and formats its
     * hardware address as upper-case hex pairs joined by colons. For example, the bytes 0x0A and
     * 0x1B become "0A:1B". Returns null if there is no wlan0, if its address is null, or if
     * enumerating the interfaces throws.
     */
    public static String getMac() {
        String macAddress = null;
        StringBuilder buf = new StringBuilder();
        NetworkInterface networkInterface = null;
        String name = null;
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            Iterator<NetworkInterface> iterator = all.iterator();
            while (iterator.hasNext()) {
                networkInterface = iterator.next();
                name = networkInterface.getName();
                if (!name.equalsIgnoreCase("wlan0"))
                    continue;
                byte[] addr = networkInterface.getHardwareAddress();
                if (addr == null) {
                    break;
                }
                buf = new StringBuilder();
                for (byte b : addr) {
                    // Each byte adds two digits and a trailing colon; the last colon is removed
                    // below.
                    buf.append(String.format("%02X:", b));
                }
                // An empty address array leaves buf empty, so the result is an empty string rather
                // than null.
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);
                macAddress = buf.toString();
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }


    /**
     * 获取系统版本
     *
     * @return 系统版本字符串
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号字符串
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取系统版本号
     *
     * @return 版本号
     */
    public static String getSystemVersionName() {
        // Returns the same RELEASE string as getSystemVersion.
        return android.os.Build.VERSION.RELEASE;
    }
}

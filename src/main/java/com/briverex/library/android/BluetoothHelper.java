/*
 * Reports whether the device declares Bluetooth or Bluetooth Low Energy support by asking the
 * package manager of the static application instance, so BaseApplication.onCreate must have run
 * first.
 */
package com.briverex.library.android;

import android.content.pm.PackageManager;

import com.briverex.library.BaseApplication;

public class BluetoothHelper {

    //判断是否支持BLE
    public static boolean isSupportBLE() {
        if (BaseApplication.getApplication().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return true;
        }
        return false;
    }

    // 判断是否支持蓝牙
    public static boolean isSupportBluetooth() {
        if (BaseApplication.getApplication().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) return true;
        return false;
    }


}

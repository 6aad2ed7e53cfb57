/*
 * Opens the system Bluetooth settings screen by starting a plain intent from the given Context.
 */
package com.briverex.library.android;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class OpenSystemHelper {

    //打开蓝牙界面
    public static void openBluetoothSetting(Context ctx) {
        ctx.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }
}

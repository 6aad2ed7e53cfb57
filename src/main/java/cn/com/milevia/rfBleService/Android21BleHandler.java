package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothGatt;

/**
 * BLE on Android 5.0 (API 21) and later: as on API 18, but each connection asks for the short
 * connection interval that API 21 offers, so the several round trips of opening a lock fit its
 * timeout.
 */
public class Android21BleHandler extends Android18BleHandler
{
    public Android21BleHandler(BleService service)
    {
        super(service);
    }

    @Override
    protected void gattConnected(BluetoothGatt gatt)
    {
        gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        super.gattConnected(gatt);
    }
}

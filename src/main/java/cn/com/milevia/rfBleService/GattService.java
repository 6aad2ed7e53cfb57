package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * A service of a connected lock.
 */
public class GattService
{
    private final BluetoothGattService gattService;

    public GattService(BluetoothGattService gattService)
    {
        this.gattService = gattService;
    }

    public UUID getUuid()
    {
        return this.gattService.getUuid();
    }

    /**
     * Null when the service has no characteristic with this uuid.
     */
    public GattCharacteristic getCharacteristic(UUID uuid)
    {
        BluetoothGattCharacteristic characteristic = this.gattService.getCharacteristic(uuid);
        return characteristic == null ? null : new GattCharacteristic(characteristic);
    }
}

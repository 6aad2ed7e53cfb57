package cn.com.milevia.rfBleService;

/**
 * Runs a queued BleRequest. Each call starts the operation and returns whether it started; the
 * result arrives later through BleService's ble* callbacks.
 */
public interface IBleRequestHandler
{
    boolean connect(String address);

    boolean writeCharacteristic(String address, GattCharacteristic characteristic);

    /**
     * Turns indication, notification or neither on, as the current request's type says.
     */
    boolean characteristicNotification(String address, GattCharacteristic characteristic);
}

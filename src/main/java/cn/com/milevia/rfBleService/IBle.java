package cn.com.milevia.rfBleService;

import java.util.List;

/**
 * The Bluetooth adapter and GATT connections as BleService sees them. The request* methods only
 * queue a BleRequest; the queue runs it through IBleRequestHandler.
 */
public interface IBle
{
    boolean adapterEnabled();

    /**
     * Turns the adapter off.
     */
    void disable();

    /**
     * True when this handler turned the adapter on itself.
     */
    boolean getIsChangeAdapterToEnable();

    void disconnect(String address);

    boolean discoverServices(String address);

    List<GattService> getServices(String address);

    boolean requestConnect(String address);

    boolean requestIndication(String address, GattCharacteristic characteristic);

    boolean requestWriteCharacteristic(String address, GattCharacteristic characteristic, String remark);
}

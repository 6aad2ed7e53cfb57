/*
 * Connects to locks over GATT and runs the operations that BleService queues: the request methods
 * only add a BleRequest to BleService's queue, and the queue later calls connect,
 * discoverServices, writeCharacteristic or characteristicNotification here. Every operation result
 * comes back through gattCallback and is passed on to BleService's ble* methods, keyed by device
 * address. gattMap is the state that connects both paths: connect adds an entry, and disconnect or
 * a disconnected callback removes it. Every per-address operation returns false or an empty list
 * when no entry exists, so a connect must succeed first.
 */
package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BLE through the android.bluetooth GATT API of Android 4.3 (API 18). Keeps one BluetoothGatt per
 * address and reports every GATT callback to BleService.
 */
public class Android18BleHandler implements IBle, IBleRequestHandler
{
    private final BleService service;
    private final BluetoothAdapter btAdapter;
    /**
     * Read and changed both from callers and from GATT callbacks, hence a concurrent map. An
     * address has an entry from a successful connect until disconnect or the disconnected
     * callback.
     */
    private final Map<String, BluetoothGatt> gattMap = new ConcurrentHashMap<>();
    /**
     * Set only by the constructor, from the result of enable(), so it stays false when the adapter
     * was already on or when enabling failed.
     */
    private boolean isChangeAdapterToEnable = false;
    /**
     * Type of the request whose descriptor write is under way, to tell its callback apart.
     */
    private BleRequest.RequestType notificationType;

    /**
     * One callback object serves every connection; each method finds its connection by the device
     * address.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback()
    {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
        {
            String address = gatt.getDevice().getAddress();
            // Intermediate states such as connecting or disconnecting are ignored.
            if (newState == BluetoothProfile.STATE_CONNECTED)
            {
                gattConnected(gatt);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED)
            {
                // Removing the entry before close keeps gattMap free of closed connections, and a
                // later disconnect(address) then finds nothing to close again.
                gattMap.remove(address);
                gatt.close();
                service.bleGattDisConnected(address);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status)
        {
            String address = gatt.getDevice().getAddress();
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                service.bleServiceDiscovered(address);
            } else
            {
                // A failed discovery is reported as an abnormal status, not as an empty service
                // list.
                service.bleStatusAbnormal(address);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            service.bleCharacteristicWrite(gatt.getDevice().getAddress(), characteristic.getUuid().toString(), status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            service.bleCharacteristicChanged(gatt.getDevice().getAddress(), characteristic.getUuid().toString(),
                    characteristic.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
        {
            String address = gatt.getDevice().getAddress();
            String uuid = descriptor.getCharacteristic().getUuid().toString();
            // Routes by the type that characteristicNotification saved before starting the write.
            // For example, after a CHARACTERISTIC_STOP_NOTIFICATION request this calls
            // bleCharacteristicStopNotication; while notificationType is null nothing is reported.
            if (notificationType == BleRequest.RequestType.CHARACTERISTIC_INDICATION)
            {
                service.bleCharacteristicIndication(address, uuid, status);
            } else if (notificationType == BleRequest.RequestType.CHARACTERISTIC_NOTIFICATION)
            {
                // Stopping is handled in its own branch, so here the enabled flag is always true.
                service.bleCharacteristicNotification(address, uuid, true, status);
            } else if (notificationType == BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION)
            {
                service.bleCharacteristicStopNotication(address, uuid, status);
            }
        }
    };

    /**
     * Turns the adapter on when it is off, and remembers that it did.
     */
    public Android18BleHandler(BleService service)
    {
        this.service = service;
        BluetoothManager manager = (BluetoothManager) service.getSystemService(Context.BLUETOOTH_SERVICE);
        this.btAdapter = manager.getAdapter();
        // A null adapter means the device has no Bluetooth; adapterEnabled then returns false.
        if ((this.btAdapter != null) && !this.btAdapter.isEnabled())
        {
            this.isChangeAdapterToEnable = this.btAdapter.enable();
        }
    }

    /**
     * Reports the connection, then queues the service discovery unless BleService has already
     * dropped the connection.
     */
    protected void gattConnected(BluetoothGatt gatt)
    {
        String address = gatt.getDevice().getAddress();
        this.service.bleGattConnected(gatt.getDevice());
        // The entry is gone when BleService disconnected this address inside bleGattConnected, so
        // no discovery is queued for a dropped connection.
        if (this.gattMap.containsKey(address))
        {
            this.service.addBleRequest(new BleRequest(BleRequest.RequestType.DISCOVER_SERVICE, address));
        }
    }

    @Override
    public boolean adapterEnabled()
    {
        return (this.btAdapter != null) && this.btAdapter.isEnabled();
    }

    @Override
    public void disable()
    {
        this.btAdapter.disable();
    }

    @Override
    public boolean getIsChangeAdapterToEnable()
    {
        return this.isChangeAdapterToEnable;
    }

    @Override
    public void disconnect(String address)
    {
        // Removing the entry first means an unknown or already closed address is simply a no-op.
        BluetoothGatt gatt = this.gattMap.remove(address);
        if (gatt != null)
        {
            gatt.disconnect();
            gatt.close();
        }
    }

    @Override
    public boolean discoverServices(String address)
    {
        BluetoothGatt gatt = this.gattMap.get(address);
        // False when there is no connection or the stack refuses to start; the result arrives in
        // onServicesDiscovered.
        return (gatt != null) && gatt.discoverServices();
    }

    @Override
    public List<GattService> getServices(String address)
    {
        // An empty list, never null, when the address has no connection.
        List<GattService> services = new ArrayList<>();
        BluetoothGatt gatt = this.gattMap.get(address);
        if (gatt != null)
        {
            for (BluetoothGattService gattService : gatt.getServices())
            {
                services.add(new GattService(gattService));
            }
        }
        return services;
    }

    @Override
    public boolean requestConnect(String address)
    {
        // Always true, because this only queues the request; a failed connect shows up later
        // through the callbacks.
        this.service.addBleRequest(new BleRequest(BleRequest.RequestType.CONNECT_GATT, address));
        return true;
    }

    @Override
    public boolean requestIndication(String address, GattCharacteristic characteristic)
    {
        this.service.addBleRequest(
                new BleRequest(BleRequest.RequestType.CHARACTERISTIC_INDICATION, address, characteristic));
        return true;
    }

    @Override
    public boolean requestWriteCharacteristic(String address, GattCharacteristic characteristic, String remark)
    {
        // The characteristic carries the value set on it beforehand, and that value is what the
        // queued write sends.
        this.service.addBleRequest(
                new BleRequest(BleRequest.RequestType.WRITE_CHARACTERISTIC, address, characteristic));
        return true;
    }

    /**
     * Opens a new GATT connection, closing any earlier one to the same address.
     */
    @Override
    public boolean connect(String address)
    {
        // Closing any older connection first keeps exactly one BluetoothGatt per address in
        // gattMap.
        disconnect(address);
        BluetoothDevice device = this.btAdapter.getRemoteDevice(address);
        // With autoConnect false this is a direct connection attempt; its outcome arrives in
        // onConnectionStateChange.
        BluetoothGatt gatt = device.connectGatt(this.service, false, this.gattCallback);
        if (gatt == null)
        {
            return false;
        }
        // gattConnected checks this entry when the connected callback arrives.
        this.gattMap.put(address, gatt);
        return true;
    }

    @Override
    public boolean writeCharacteristic(String address, GattCharacteristic characteristic)
    {
        BluetoothGatt gatt = this.gattMap.get(address);
        return (gatt != null) && gatt.writeCharacteristic(characteristic.getGattCharacteristic());
    }

    @Override
    public boolean characteristicNotification(String address, GattCharacteristic characteristic)
    {
        BluetoothGatt gatt = this.gattMap.get(address);
        if (gatt == null)
        {
            return false;
        }
        // The type comes from BleService's current request, so this must run while the
        // notification request is the current one.
        BleRequest.RequestType type = this.service.getCurrentRequest().type;
        // True for both NOTIFICATION and INDICATION. For example, a CHARACTERISTIC_INDICATION
        // request gives enable true and then takes the indication branch below.
        boolean enable = type != BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION;
        BluetoothGattCharacteristic gattCharacteristic = characteristic.getGattCharacteristic();
        BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(BleService.DESC_CCC);
        // Local notification is switched before the descriptor is written. A characteristic
        // without the descriptor named by DESC_CCC fails here, and no write is started.
        if (!gatt.setCharacteristicNotification(gattCharacteristic, enable) || (descriptor == null))
        {
            return false;
        }
        if (type == BleRequest.RequestType.CHARACTERISTIC_INDICATION)
        {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        } else if (enable)
        {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else
        {
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        }
        // Saved just before the write so that onDescriptorWrite can tell which request its
        // callback belongs to.
        this.notificationType = type;
        return gatt.writeDescriptor(descriptor);
    }
}

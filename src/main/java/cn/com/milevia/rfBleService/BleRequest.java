package cn.com.milevia.rfBleService;

/**
 * One GATT operation waiting in BleService's queue. Requests run one at a time; the next starts
 * once the handler's callback reports the current one as processed.
 */
public class BleRequest
{
    public enum RequestType
    {
        CONNECT_GATT, DISCOVER_SERVICE, WRITE_CHARACTERISTIC, CHARACTERISTIC_NOTIFICATION,
        CHARACTERISTIC_INDICATION, CHARACTERISTIC_STOP_NOTIFICATION
    }

    public enum FailReason
    {
        TIMEOUT, CLEAR
    }

    /**
     * The worker sleeps this long before it reports the request as timed out. stopWorker waits
     * for that sleep to end, so each processed request waits up to this long: keep it short.
     */
    private static final long PROCESS_TIME = 100L;

    public final RequestType type;
    public final String address;
    /**
     * The characteristic to write, carrying the value set on it; null for other types.
     */
    public final GattCharacteristic value;
    public final long processTime = PROCESS_TIME;

    public BleRequest(RequestType type, String address)
    {
        this(type, address, null);
    }

    public BleRequest(RequestType type, String address, GattCharacteristic value)
    {
        this.type = type;
        this.address = address;
        this.value = value;
    }
}

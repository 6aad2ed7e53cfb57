/*
 * Runs a bound Android service that drives a short Bluetooth LE exchange with a lock device.
 * RfBleKey checks the caller's scan record, hex keys and address, then asks the handler chosen for
 * the SDK level to connect. It advances a numbered step through GATT callbacks until the device
 * reports a result or a timer fires. Handler operations are serialized through requestQueue and
 * currentRequest, both guarded by the queue's lock: processNextRequest starts one request at a
 * time, requestProcessed releases it after a short delay, and a worker thread reports a timeout
 * when a request stays current too long. The outcome goes to OnCompletedListener or
 * OnPasswordWriteListener, and the state returns to idle.
 */
package cn.com.milevia.rfBleService;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BleService extends Service
{
    private static final String TAG = "blelib";
    /**
     * Scan records are matched against these two values in startOperation and extractMac: bytes 12
     * and 13 must be E6 or EB followed by FD, which is the 16-bit fde6 or fdeb in little-endian
     * order.
     */
    private static final UUID PRIMARY_SERVICE_UUID = UUID.fromString("0000fde6-0000-1000-8000-00805f9b34fb");
    private static final UUID SECONDARY_SERVICE_UUID = UUID.fromString("0000fdeb-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000fde7-0000-1000-8000-00805f9b34fb");
    private static final UUID INDICATE_CHARACTERISTIC_UUID = UUID.fromString("0000fde8-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Bluetooth Client Characteristic Configuration descriptor (0x2902).
     */
    public static final UUID DESC_CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int DEVICE_SOURCE_SCAN = 0;

    public enum BLESDK
    {
        NOT_SUPPORTED, ANDROID18, ANDROID21
    }

    private final IBinder binder = new LocalBinder();

    /**
     * FIFO of pending BleRequest objects; every read or change of it, and of currentRequest
     * together with it, is done while holding this queue's monitor.
     */
    Queue requestQueue = new LinkedList();
    /**
     * Request the handler is working on. While it is non-null processNextRequest starts nothing
     * else, and requestProcessed only releases it when the completed type matches.
     */
    volatile BleRequest currentRequest = null;

    /**
     * Watchdog rather than executor: it never runs requests itself, it only sleeps for the current
     * request's processTime and reports TIMEOUT through bleRequestFailed if it was not stopped in
     * the meantime.
     */
    private Runnable workerTask = new Runnable()
    {
        public void run()
        {
            Thread curThread = Thread.currentThread();
            // Exits once startWorker replaces workerThread or stopWorker clears busy, so an older
            // worker left over from a restart ends after its sleep.
            while (curThread == workerThread && busy)
            {
                BleRequest request = currentRequest;
                if (request == null)
                {
                    synchronized (requestQueue)
                    {
                        // With nothing current and nothing queued the worker clears its own flags
                        // and ends; otherwise it takes the next request itself.
                        if (!requestQueue.isEmpty())
                        {
                            request = (BleRequest) requestQueue.remove();
                            currentRequest = request;
                        } else
                        {
                            busy = false;
                            workerThread = null;
                            break;
                        }
                    }
                }

                try
                {
                    Thread.sleep(request.processTime);
                    // Re-checked after waking because stopWorker clears busy and joins while this
                    // thread sleeps; without the check a request finished in time would still be
                    // reported. The loop then sleeps again on the same request, so one that stays
                    // current is reported once per period.
                    if ((curThread == workerThread) && busy)
                    {
                        bleRequestFailed(request.address, request.type, BleRequest.FailReason.TIMEOUT);
                    }
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
    };

    private volatile Thread workerThread;
    private volatile boolean busy = false;

    int retryCount = 0;
    int maxRetryCount = 30;

    private static Map deviceCache;

    static
    {
        new HashMap();
    }

    /**
     * Connection deadline of the running operation; created anew in startOperation and cancelled
     * by finishOperation and abortOperation.
     */
    private Timer timeoutTimer;

    private boolean scanning;

    /**
     * Set in the RfBleKey constructor; when it is NOT_SUPPORTED, bleHandler is never assigned.
     */
    private BleService.BLESDK sdkLevel;
    /**
     * Address handed from processNextRequest to RetryConnectTask after a handler call returned
     * false.
     */
    private String pendingAddress;
    private boolean restartPending;
    /**
     * Platform handler picked by SDK level; it stays null when detectSdkLevel returns
     * NOT_SUPPORTED, and startOperation calls it without checking, so operations need a
     * BLE-capable device.
     */
    IBle bleHandler;

    RfBleKey rfBleKey;

    /**
     * Binder for in-process clients: getService hands back the enclosing BleService itself.
     */
    public class LocalBinder extends Binder
    {
        private BleService service = BleService.this;

        public LocalBinder()
        {
        }

        public BleService getService()
        {
            return this.service;
        }
    }

    /**
     * Holds the state of one lock operation at a time; idle prevents overlap, most fields are
     * reset in startOperation and then read by the GATT callbacks that advance stepCode.
     */
    public class RfBleKey
    {
        // 连接超时
        class ConnectTimeoutTask extends TimerTask
        {
            /**
             * Fired by timeoutTimer after 3000 or 8000 ms; finishOperation checks idle first, so
             * this does nothing when the operation has already ended.
             */
            public void run()
            {
                finishOperation(6);
            }
        }

		// 重新连接
        class ReconnectTask implements Runnable
        {
            /**
             * Runs on its own thread after an unexpected disconnect, so the sleep does not block
             * the callback thread. The wait depends on connectState: 0 waits 500 ms, 1 waits 3000,
             * 2 and 3 wait 1000, 4 waits 2000, and any other value, such as 6 set after a
             * connection, retries at once.
             */
            public void run()
            {
                int ms = 0;
				// 根据连接状态设置等待时间
                switch (connectState)
                {
                    case 0:
                        ms = 500;
                        break;
                    case 1:
                        ms = 3000;
                        break;
                    case 2:
                    case 3:
                        ms = 1000;
                        break;
                    case 4:
                        ms = 2000;
                        break;
                }

                try
                {
                    Thread.sleep(ms);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                // connectAttempts is already 1 after startOperation, so counts 1, 2 and 3 each
                // allow a reconnect and the fourth disconnect, at count 4, ends the operation with
                // status 3.
                if (connectAttempts > 3)
                {
                    finishOperation(3);
                } else
                {
                    // State 3 makes the next retry wait 1000 ms if this connection drops again
                    // before bleGattConnected sets 6.
                    connectState = 3;
                    bleHandler.requestConnect(deviceAddress);
                    connectAttempts++;
                }
            }
        }

        /**
         * openMode values accepted by startOperation; MODE_DEFAULT requires a parsed userId, while
         * other modes are sent as a byte in the step 1050 key material.
         */
        private static final int MODE_DEFAULT = 0;

        private static final int MODE_ALT = 1;

        private static final int MODE_LEGACY = 8;

        /**
         * operationType values: 0 opens, 1 writes a device password, 2 comes from ctrlTK and 3
         * from ctrlHT.
         */
        private static final int TYPE_NORMAL = 0;

        private static final int TYPE_ONE = 1;

        private static final int TYPE_TWO = 2;

        private static final int TYPE_THREE = 3;

        /**
         * A scan record needs 27 bytes because the nine lock bytes are copied from offset 18 (18 +
         * 9 = 27).
         */
        private static final int FRAME_MIN_LENGTH = 27;

        /**
         * Hex length of the password key: 32 characters become 16 bytes in hexToBytes.
         */
        private static final int KEY_SIZE = 32;

        /**
         * Hex length of a user id: 12 characters become 6 bytes; parseMacAddress also accepts 11
         * by left-padding a zero.
         */
        private static final int MAC_HEX_LENGTH = 12;

        private static final int MAC_BYTE_LENGTH = 9;

        /**
         * Mode of the running operation, also written into the step 1050 frame and key material.
         */
        private int openMode;

        /**
         * Selects the step path: after the device random arrives 0 leads to 1050, 2 to 1080 and 3
         * to 1090, while 1 uses the password steps 1070 and 1071.
         */
        private int operationType = 0;

        private OnCompletedListener completedListener;

        private OnPasswordWriteListener passwordWriteListener;

        String deviceAddress;
        /**
         * Connect requests made for the current operation, including the first one in
         * startOperation.
         */
        int connectAttempts = 0;
        /**
         * Connection phase read by ReconnectTask for its delay and by processNextRequest, which
         * starts nothing while it is 0.
         */
        int connectState = 3;

        private byte[] passwordKey = null; // 设备密码
        private byte[] devPassword = null; // 设备密码

        /**
         * Set from the timeout argument of startOperation and sent in step 1050 as two bytes.
         */
        private int counter = 10;

        /**
         * Action byte, checked to 0..0x60, mixed into the seed built for steps 1080 and 1090.
         */
        private int ctrlValue;

        /**
         * Sequence byte placed in each header frame; incremented once per recognised device
         * response and wraps within byte range.
         */
        private byte sequence = 0;

        /**
         * Current step number; bleCharacteristicWrite moves 1050, 1070, 1080 and 1090 on to their
         * follow-up step after the write completes.
         */
        private int stepCode;

        private byte[] userId = null;

        /**
         * Nine lock bytes from the scan record, or from a -50 response; they are reported to both
         * listeners.
         */
        private byte[] mac = new byte[9];

        /**
         * Device random taken from bytes 6..9 of a -52 response.
         */
        private byte[] deviceRandom = new byte[4];

        private final SecureRandom secureRandom = new SecureRandom();

        private final int randomSeed = secureRandom.nextInt();

        /**
         * Four bytes from one random int; startOperation refills this same array with fresh secure
         * random bytes for every operation.
         */
        private final byte[] clientRandom =
                new byte[]{(byte) (randomSeed >>> 24), (byte) (randomSeed >> 16), (byte) (randomSeed >> 8), (byte) (randomSeed)};

        /**
         * Encrypted key material of the current step; the header frame carries a leading part and
         * the follow-up step writes the rest, so it must hold at least 16 bytes.
         */
        private byte[] sessionKey;
        private GattService gattService;
        private GattCharacteristic writeCharacteristic;
        private GattCharacteristic indicateCharacteristic;

        /**
         * True when no operation runs; startOperation refuses with 2 while it is false, and
         * finishOperation or abortOperation set it back.
         */
        private boolean idle = true;
        /**
         * True between the first and second fragment of a response frame.
         */
        private boolean receiving = false;

        private int pendingCount;
        /**
         * Reassembly buffer for one response frame of at most 40 bytes.
         */
        private byte[] rxBuffer = new byte[40];

        private int receivedLength;

        private BleService owner;

        /**
         * Picks the platform handler once; detectSdkLevel uses the package manager, so
         * construction happens in onCreate, when the service context is ready.
         */
        public RfBleKey(BleService owner)
        {
            this.owner = owner;
            sdkLevel = detectSdkLevel();
            if (sdkLevel != BLESDK.NOT_SUPPORTED)
            {
                if (sdkLevel == BLESDK.ANDROID18)
                {
                    bleHandler = new Android18BleHandler(this.owner);
                } else if (sdkLevel == BLESDK.ANDROID21)
                {
                    bleHandler = new Android21BleHandler(this.owner);
                }
            }
        }

        /**
         * Reassembles and dispatches device responses. A frame starts with bytes -2 and 1 and
         * carries its total length in byte 2; if the first notification is shorter, the rest must
         * arrive in exactly one more notification, since receivedLength is not advanced for a
         * second fragment. For example, a length of 24 received as 20 + 4 bytes completes, while
         * 20 + 2 resets receiving and drops the frame.
         */
        protected void bleCharacteristicChanged(String address, String uuid, byte[] value)
        {
            if (!this.receiving)
            {
                if ((value.length < 5) || (value[0] != -2) || (value[1] != 1))
                {
                    return;
                }
                this.receiving = true;
                this.receivedLength = 0;
                Arrays.fill(this.rxBuffer, (byte) 0);
                System.arraycopy(value, 0, this.rxBuffer, 0, value.length);
                this.receivedLength = value.length;
                // Stays in receiving state and waits for the next notification when the declared
                // frame is longer than this one.
                if (value.length < value[2])
                {
                    return;
                }
            } else
            {
                System.arraycopy(value, 0, this.rxBuffer, this.receivedLength, value.length);
                if (this.rxBuffer[2] != this.receivedLength + value.length)
                {
                    this.receiving = false;
                    return;
                }
            }
            // Byte 3 values -52 and -50 move the exchange forward; -51, -48 and -47 carry a result
            // in byte 5 for the open and control paths; -49 carries the password-write result. Any
            // other value is ignored.
            switch (this.rxBuffer[3])
            {
                default:
                    break;
                case -52:
                    // Steps 1050, 1080 and 1090 all need the device random, so it is stored before
                    // the next step is chosen from operationType.
                    System.arraycopy(this.rxBuffer, 6, this.deviceRandom, 0, 4);
                    this.sequence = ((byte) (this.sequence + 1));
                    if (this.operationType == 0)
                    {
                        this.stepCode = 1050;
                    } else if (this.operationType == 2)
                    {
                        this.stepCode = 1080;
                    } else if (this.operationType == 3)
                    {
                        this.stepCode = 1090;
                    }
                    sendCommand(this.stepCode);
                    break;
                case -51:
                case -48:
                case -47:
                    this.sequence = ((byte) (this.sequence + 1));
                    // Result mapping: 0 gives status 0, 1 or 16 give 1, values 17..127 are passed
                    // through, and anything else, including 2..15 and negative bytes such as 0x80,
                    // gives 4.
                    if (this.rxBuffer[5] == 0)
                    {
                        finishOperation(0);
                    } else if ((this.rxBuffer[5] == 1) || (this.rxBuffer[5] == 16))
                    {
                        finishOperation(1);
                    } else if (this.rxBuffer[5] > 16)
                    {
                        finishOperation(this.rxBuffer[5]);
                    } else
                    {
                        finishOperation(4);
                        break;
                    }
                    break;
                case -50:
                    // Replaces the nine lock bytes with those reported at offset 6, then starts
                    // step 1050 whatever operationType is.
                    System.arraycopy(this.rxBuffer, 6, this.mac, 0, 9);
                    this.sequence = ((byte) (this.sequence + 1));
                    this.stepCode = 1050;
                    sendCommand(this.stepCode);
                    break;
                case -49:
                    this.sequence = ((byte) (this.sequence + 1));
                    // 0 reports success to passwordWriteListener; any other value reports 1.
                    if (this.rxBuffer[5] == 0)
                    {
                        abortOperation(0);
                    } else
                    {
                        abortOperation(1);
                        break;
                    }
                    break;
            }
            // Cleared after every complete frame, including ignored ones, so the next notification
            // starts a new frame.
            this.receiving = false;
        }

        /**
         * Once indications are enabled the exchange begins: password writing sends the fixed text
         * frame 1070, and every other type sends the client random in 1040.
         */
        protected void bleCharacteristicIndication(String address, String uuid, int status)
        {
            requestProcessed(address, BleRequest.RequestType.CHARACTERISTIC_INDICATION, true);
            if (this.operationType == 1)
            {
                this.stepCode = 1070;
            } else
            {
                this.stepCode = 1040;
            }
            sendCommand(this.stepCode);
        }

        /**
         * Re-enables indication after a short pause, which leads back into
         * bleCharacteristicIndication and restarts the exchange from its first step.
         */
        protected void bleCharacteristicStopNotication(String address, String uuid, int status)
        {
            requestProcessed(address, BleRequest.RequestType.CHARACTERISTIC_STOP_NOTIFICATION, true);
            try
            {
                Thread.sleep(100L);
            } catch (InterruptedException localInterruptedException)
            {
            }
            bleHandler.requestIndication(this.deviceAddress, this.indicateCharacteristic);
        }

        /**
         * Multi-part steps send their follow-up write once the first write is confirmed; for
         * example, 1080 becomes 1081. The follow-up numbers are not in this list, so the chain
         * stops there and waits for the device response.
         */
        protected void bleCharacteristicWrite(String address, String uuid, int status)
        {
            requestProcessed(address, BleRequest.RequestType.WRITE_CHARACTERISTIC, true);
            if ((this.stepCode == 1050) || (this.stepCode == 1070) || (this.stepCode == 1080)
                    || (this.stepCode == 1090))
            {
                try
                {
                    Thread.sleep(50L);
                } catch (InterruptedException localInterruptedException)
                {
                }
                this.stepCode += 1;
                sendCommand(this.stepCode);
            }
        }

        protected void bleDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord, int source)
        {
        }

        /**
         * Marks the link as connected; if the operation already finished (idle), the late
         * connection is dropped at once.
         */
        protected void bleGattConnected(BluetoothDevice device)
        {
            requestProcessed(device.getAddress(), BleRequest.RequestType.CONNECT_GATT, true);
            this.connectState = 6;
            if ((this.idle) && (bleHandler != null))
            {
                bleHandler.disconnect(device.getAddress());
            }
        }

        /**
         * Fails any in-flight handler request, and reconnects only while an operation is still
         * running.
         */
        protected void bleGattDisConnected(String address)
        {
            clearProcessed(address);
            if (!this.idle)
            {
                new Thread(new RfBleKey.ReconnectTask()).start();
            }
        }

        /**
         * Takes the first service matching either service UUID and needs both characteristics; if
         * one is missing nothing more happens, and the connect timeout later ends the operation
         * with status 6.
         */
        protected void bleServiceDiscovered(String address)
        {
            requestProcessed(address, BleRequest.RequestType.DISCOVER_SERVICE, true);
            Iterator iterator = bleHandler.getServices(address).iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                GattService srv = (GattService) iterator.next();
                if ((srv.getUuid().equals(PRIMARY_SERVICE_UUID))
                        || (srv.getUuid().equals(SECONDARY_SERVICE_UUID)))
                {
                    this.gattService = srv;
                    break;
                }
            } while (true);
            if (this.gattService != null)
            {
                this.indicateCharacteristic = this.gattService.getCharacteristic(INDICATE_CHARACTERISTIC_UUID);
                this.writeCharacteristic = this.gattService.getCharacteristic(WRITE_CHARACTERISTIC_UUID);
            }
            if ((this.indicateCharacteristic != null) && (this.writeCharacteristic != null))
            {
                bleHandler.requestIndication(this.deviceAddress, this.indicateCharacteristic);
            }
        }

        /**
         * Ends the password-write path: clears queued requests, drops the link, stops the timer
         * and reports status to passwordWriteListener. Unlike finishOperation it does not check
         * idle first.
         */
        private void abortOperation(int status)
        {
            synchronized (requestQueue)
            {
                requestQueue.clear();
                currentRequest = null;
                this.connectState = 0;
            }
            if ((bleHandler != null) && (bleHandler.adapterEnabled()))
            {
                bleHandler.disconnect(this.deviceAddress);
            }
            if (timeoutTimer != null)
            {
                timeoutTimer.cancel();
            }
            if (this.passwordWriteListener != null)
            {
                this.passwordWriteListener.OnPasswordWrite(this.mac, status);
            }
            this.idle = true;
        }

        // 设置门锁密码
        public int setDevPassword(BluetoothDevice dev, byte[] randRxscr, String pwd)
        {
            // pwd must be exactly 32 hex characters (16 bytes), otherwise 1 is returned before
            // anything starts; the operation then runs as type 1 in MODE_ALT without a user id or
            // password key.
            int ret = 1;
            byte[] tmp = hexToBytes(pwd, 32);
            if (tmp == null)
                return ret;

            this.devPassword = tmp;
            ret = startOperation(dev, randRxscr, 1, 0, null, 1, null, 0);

            return ret;
        }

        // 开门
        public int openDoor(BluetoothDevice dev, byte[] randRxscr, String mac, String pwd)
        {
            // MODE_DEFAULT: mac becomes the six-byte user id; null gives six zero bytes, 11 or 12
            // hex characters are parsed, and other lengths make startOperation return 1.
            return startOperation(dev, randRxscr, 0, 0, mac, 0, pwd, 0);
        }

        public int openDoor(BluetoothDevice dev, byte[] randRxscr, String pwd)
        {
            // Mode 8 open, without a user id and with counter 0.
            return startOperation(dev, randRxscr, 8, 0, null, 0, pwd, 0);
        }

        public int openDoor(BluetoothDevice dev, byte[] randRxscr, int timeout, String pwd)
        {
            // MODE_ALT open whose timeout is carried as the counter in step 1050.
            return startOperation(dev, randRxscr, 1, timeout, null, 0, pwd, 0);
        }

        public int ctrlHT(BluetoothDevice dev, byte[] randRxscr, String mac, String pwd, HTAction mode)
        {
            // UP maps to 0 and every other action to 1, sent as the control byte of type 3.
            int m = mode == HTAction.UP ? 0 : 1;
            return startOperation(dev, randRxscr, 1, 0, mac, 3, pwd, m);
        }

        public int ctrlTK(BluetoothDevice dev, byte[] randRxscr, String mac, String pwd, int action)
        {
            // action must lie in 0..0x60, otherwise startOperation returns 1.
            return startOperation(dev, randRxscr, 1, 0, mac, 2, pwd, action);
        }

        /**
         * Returns 0 once a connection was requested, 2 while another operation runs, 3 for an
         * empty device address and 1 for any invalid argument. Some fields (mac, passwordKey,
         * operationType, counter) may already be replaced when a later check fails. On success the
         * per-operation state is reset, the first connect is sent and a deadline of 3000 ms
         * (password writing) or 8000 ms (other types) is armed.
         */
        private int startOperation(BluetoothDevice dev, byte[] scan, int mode, int t, String mac, int type,
                                   String pwd, int action)
        {
            // 已在处理中
            if (!this.idle)
                return 2;

            // 参数检查
            if ((mode != MODE_ALT) && (mode != MODE_DEFAULT) && (mode != MODE_LEGACY))
                return 1;

            if ((type != 0) && (type != 1) && (type != 3) && (type != 2))
            {
                return 1;
            }

            if ((action < 0) || (action > 0x60))
                return 1;

            // 从扫描数据中获取门锁信息
            byte[] tmp = new byte[9];
            // Precondition: scan needs at least 14 bytes, because bytes 12 and 13 are read before
            // the length test. A matching record of 27 or more bytes yields the nine bytes at
            // 18..26.
            if (((scan[12] != (byte) 0xE6) && (scan[12] != (byte) 0xEB)) || (scan[13] != (byte) 0xFD)
                    || (scan.length < FRAME_MIN_LENGTH))
            {
                tmp = null;
            } else
            {
                System.arraycopy(scan, 18, tmp, 0, MAC_BYTE_LENGTH);
            }

            this.mac = tmp;

            if (this.mac == null)
            {
                return 1;
            }

            String address = dev.getAddress();

            // 检查地址
            if (address.equals(""))
            {
                return 3;
            }

            // Type 1 uses devPassword from setDevPassword instead, so only the other types parse
            // pwd and get the longer deadline.
            int timeout = 3000;
            if (type != 1)
            {
                byte[] key = hexToBytes(pwd, KEY_SIZE);
                if (key == null)
                    return 1;

                this.passwordKey = key;
                timeout = 8000;
            }

            this.operationType = type;
            this.counter = t;

            // The user id is needed wherever it is sent: by MODE_DEFAULT in step 1050, and in the
            // seed of steps 1080 and 1090 for types 2 and 3.
            if ((mode == MODE_DEFAULT) || (type == TYPE_THREE) || (type == TYPE_TWO))
            {
                this.userId = parseMacAddress(mac);
                if (this.userId == null)
                    return 1;
            }

            // New client random per operation; it is sent in step 1040 and used to derive the
            // request key in steps 1050, 1080 and 1090.
            this.secureRandom.nextBytes(this.clientRandom);
            this.ctrlValue = action;
            this.openMode = mode;
            this.idle = false;
            this.receiving = false;
            this.connectAttempts = 0;
            // 6 gives a zero retry delay if this first connection drops, and lets
            // processNextRequest run queued requests.
            this.connectState = 6;
            this.pendingCount = 0;
            // Cleared so bleServiceDiscovered cannot reuse characteristics found for an earlier
            // device.
            this.gattService = null;
            this.indicateCharacteristic = null;
            this.writeCharacteristic = null;
            this.deviceAddress = address;

            bleHandler.requestConnect(address);
            this.connectAttempts += 1;

            // A new Timer per operation; the previous one was cancelled when that operation ended.
            timeoutTimer = new Timer();
            timeoutTimer.schedule(new RfBleKey.ConnectTimeoutTask(), timeout);

            return 0;
        }

        /**
         * Returns six bytes: a null mac gives zeros, 11 characters are left-padded with '0' (e.g.
         * "ABCDEF12345" becomes "0ABCDEF12345"), 12 are parsed as they are, and any other length
         * gives null. Non-hex characters make hexToBytes throw NumberFormatException.
         */
        private byte[] parseMacAddress(String mac)
        {
            byte[] bytes = null;
            if (mac == null)
            {
                bytes = new byte[6];
            } else
            {
                StringBuffer tBuffer = new StringBuffer();
                if (mac.length() != MAC_HEX_LENGTH)
                {
                    if (mac.length() != 11)
                    {
                        return bytes;
                    }
                    tBuffer.append("0").append(mac);
                } else
                {
                    tBuffer.append(mac);
                }
                bytes = hexToBytes(tBuffer.toString(), MAC_HEX_LENGTH);
                if (bytes == null)
                {
                    bytes = null;
                }
            }
            return bytes;
        }

        /**
         * Builds the frame or follow-up bytes for one step and queues a write through the handler.
         * Header frames hold -2, 1, the total length including any follow-up write, the step's
         * code byte and the current sequence; unknown step numbers send nothing. Requires
         * writeCharacteristic set by bleServiceDiscovered.
         */
        private void sendCommand(int command)
        {
            byte[] data;
            switch (command)
            {
                default:
                    break;
                case 1040:
                    data = new byte[]{(byte) 0xfe, (byte) 0x01, (byte) 0x09, (byte) 0x68, this.sequence,
                            (byte) this.clientRandom[0], (byte) this.clientRandom[1], (byte) this.clientRandom[2],
                            (byte) this.clientRandom[3],};
                    this.writeCharacteristic.setValue(data);
                    bleHandler.requestWriteCharacteristic(this.deviceAddress, this.writeCharacteristic, "");
                    break;
                case 1050:
                    // A key is derived from passwordKey and the lock bytes, then used to encrypt
                    // the client random; that result becomes the key for encrypting the 16-byte
                    // info block.
                    byte[] passwordDK = GattCharacteristic.deriveKey(this.passwordKey, this.mac);
                    byte[] rkey = GattCharacteristic.encrypt(passwordDK, this.clientRandom);

                    byte[] info;
                    if (this.openMode == MODE_DEFAULT)
                    {
                        info = new byte[]{(byte) 0x6e, (byte) 0x84, (byte) 0x72, (byte) 0x6a, this.userId[0],
                                this.userId[1], this.userId[2], this.userId[3], this.userId[4], this.userId[5],
                                this.deviceRandom[0], this.deviceRandom[1], this.deviceRandom[2], this.deviceRandom[3], 0, 0,};
                    } else
                    {
                        // Outside MODE_DEFAULT the info block mixes the lock bytes instead of the
                        // user id: bytes 0 and 1, and bytes 2 and 3, are summed with byte
                        // wrap-around, 4 and 5 are XORed, and 6..8 are copied.
                        int mode = (byte) this.openMode;
                        info = new byte[]{(byte) this.deviceRandom[0], (byte) this.deviceRandom[1],
                                (byte) this.deviceRandom[2], (byte) this.deviceRandom[3],
                                (byte) (this.mac[0] + this.mac[1]), (byte) (this.mac[2] + this.mac[3]),
                                (byte) (this.mac[4] ^ this.mac[5]), (byte) this.mac[6], (byte) this.mac[7],
                                (byte) this.mac[8], (byte) mode, (byte) this.clientRandom[0],
                                (byte) this.clientRandom[1], (byte) this.clientRandom[2], (byte) this.clientRandom[3], 1,};
                    }


                    this.sessionKey = new CipherHelper().encrypt(info, rkey);

                    // counter 按小端拆成字节
                    byte[] cmd12 = new byte[4];
                    // Little-endian split; for example, counter 300 (0x012C) gives cmd12[0] = 0x2C
                    // and cmd12[1] = 0x01. The frame stores cmd12[1] before cmd12[0], so only the
                    // low 16 bits are sent, high byte first.
                    for (int i = 0; i < 4; i++)
                    {
                        cmd12[i] = ((byte) (this.counter >> i * 8));
                    }

                    // 20 bytes here plus 4 in step 1051 make up the 24 declared in byte 2 (0x18).
                    byte[] rdata = {(byte) 0xfe, (byte) 0x01, (byte) 0x18, (byte) 0x69, this.sequence,
                            (byte) this.openMode, cmd12[1], cmd12[0],
                            (byte) this.sessionKey[0], (byte) this.sessionKey[1], (byte) this.sessionKey[2],
                            (byte) this.sessionKey[3], (byte) this.sessionKey[4], (byte) this.sessionKey[5],
                            (byte) this.sessionKey[6], (byte) this.sessionKey[7], (byte) this.sessionKey[8],
                            (byte) this.sessionKey[9], (byte) this.sessionKey[10], (byte) this.sessionKey[11],};

                    this.writeCharacteristic.setValue(rdata);
                    bleHandler.requestWriteCharacteristic(this.deviceAddress, this.writeCharacteristic, "");
                    break;
                case 1051:
                    // The remaining four bytes of sessionKey, after the twelve sent in step 1050.
                    data = new byte[]{this.sessionKey[12], this.sessionKey[13], this.sessionKey[14], this.sessionKey[15],};

                    this.writeCharacteristic.setValue(data);
                    bleHandler.requestWriteCharacteristic(this.deviceAddress, this.writeCharacteristic, "");
                    break;
                case 1060:
                    // Header-only frame of 5 bytes, matching its length byte 0x05.
                    data = new byte[]{(byte) 0xfe, (byte) 0x01, (byte) 0x05, (byte) 0x6a, this.sequence,};

                    this.writeCharacteristic.setValue(data);
                    bleHandler.requestWriteCharacteristic(this.deviceAddress, this.writeCharacteristic, "");
                    break;
                case 1070:
                    // 设置密码
                    data = new byte[]{(byte) 0xfe, (byte) 0x1, (byte) 0x1b, (byte) 0x6b,
                            (byte) this.sequence, (byte) 'R', (byte) 'F', (byte) 'M', (byte) '-', (byte) 'K', (byte) 'Y',};

                    // The length byte 0x1b also counts the bytes written in step 1071.
                    this.writeCharacteristic.setValue(data);
                    bleHandler.requestWriteCharacteristic(this.deviceAddress, this.writeCharacteristic, "");
                    break;
                case 1071:
                    // 设备密码加密密钥
                    byte[] randomKey = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                            (byte) 0x00, (byte) 0x00, (byte) 0x00};

                    // Encrypts devPassword, the 16 bytes parsed in setDevPassword, and writes the
                    // result as the continuation of frame 1070.
                    byte[] encKey = new CipherHelper().encrypt(this.devPassword, randomKey);
                    this.writeCharacteristic.setValue(encKey);
                    bleHandler.requestWriteCharacteristic(this.deviceAddress, this.writeCharacteristic, "");
                    break;
                case 1080:
                    // 通过dk 密钥与Rkey加密生成会话密钥
                    byte[] secretDK = GattCharacteristic.deriveKey(this.passwordKey, this.mac);
                    byte[] sReqkey = GattCharacteristic.encrypt(secretDK, this.clientRandom);

                    byte[] userIds = this.userId;
                    byte[] deviceRands = this.deviceRandom;
                    // Seed built from the user id, the device random and the action byte; steps
                    // 1080 and 1090 differ only in the code byte of their frame.
                    byte[] sesKeyInfo = GattCharacteristic.buildSeed(userIds, deviceRands, (byte) this.ctrlValue);
                    this.sessionKey = new CipherHelper().encrypt(sesKeyInfo, sReqkey);

                    // 20 bytes here plus 1 in step 1081 give the declared length 0x15 (21).
                    byte[] rdata2 = {(byte) 0xfe, (byte) 0x01, (byte) 0x15, (byte) 0x6c, this.sequence,
                            (byte) this.sessionKey[0], (byte) this.sessionKey[1], (byte) this.sessionKey[2],
                            (byte) this.sessionKey[3], (byte) this.sessionKey[4], (byte) this.sessionKey[5],
                            (byte) this.sessionKey[6], (byte) this.sessionKey[7], (byte) this.sessionKey[8],
                            (byte) this.sessionKey[9], (byte) this.sessionKey[10], (byte) this.sessionKey[11],
                            (byte) this.sessionKey[12], (byte) this.sessionKey[13], (byte) this.sessionKey[14],};

                    this.writeCharacteristic.setValue(rdata2);
                    bleHandler.requestWriteCharacteristic(this.deviceAddress, this.writeCharacteristic, "");
                    break;
                case 1081:
                    byte[] rdata3 = {(byte) this.sessionKey[15],};

                    this.writeCharacteristic.setValue(rdata3);
                    bleHandler.requestWriteCharacteristic(this.deviceAddress, this.writeCharacteristic, "");
                    break;
                case 1090:
                    // 通过dk 密钥与Rkey加密生成会话密钥
                    byte[] mDK = GattCharacteristic.deriveKey(this.passwordKey, this.mac);
                    byte[] mRkey = GattCharacteristic.encrypt(mDK, this.clientRandom);

                    byte[] userId = this.userId;
                    byte[] deviceRand = this.deviceRandom;
                    byte[] msesKeyInfo = GattCharacteristic.buildSeed(userId, deviceRand, (byte) this.ctrlValue);
                    this.sessionKey = new CipherHelper().encrypt(msesKeyInfo, mRkey);

                    // Same split as step 1080: 20 bytes now, and the sixteenth key byte in step
                    // 1091.
                    byte[] rdata4 = {(byte) 0xfe, (byte) 0x01, (byte) 0x15, (byte) 0x6d, this.sequence,
                            (byte) this.sessionKey[0], (byte) this.sessionKey[1], (byte) this.sessionKey[2],
                            (byte) this.sessionKey[3], (byte) this.sessionKey[4], (byte) this.sessionKey[5],
                            (byte) this.sessionKey[6], (byte) this.sessionKey[7], (byte) this.sessionKey[8],
                            (byte) this.sessionKey[9], (byte) this.sessionKey[10], (byte) this.sessionKey[11],
                            (byte) this.sessionKey[12], (byte) this.sessionKey[13], (byte) this.sessionKey[14],};

                    this.writeCharacteristic.setValue(rdata4);
                    bleHandler.requestWriteCharacteristic(this.deviceAddress, this.writeCharacteristic, "");
                    break;
                case 1091:
                    byte[] rdata5 = {(byte) this.sessionKey[15],};

                    this.writeCharacteristic.setValue(rdata5);
                    bleHandler.requestWriteCharacteristic(this.deviceAddress, this.writeCharacteristic, "");
                    break;
            }
        }

        /**
         * Returns true when list is null; otherwise returns whether any element has the same
         * content as key.
         */
        private boolean containsBytes(byte[] key, ArrayList list)
        {
            if (list != null)
            {
                Iterator iterator = list.iterator();
                do
                {
                    if (!iterator.hasNext())
                        break;
                    if (Arrays.equals((byte[]) iterator.next(), key))
                        return true;

                } while (true);

                return false;
            }

            return true;
        }

        /**
         * Compares the mac field of each BleDevContext by content; a null list gives false.
         */
        private boolean containsDeviceMac(byte[] mac, ArrayList list)
        {
            if (list != null)
            {
                Iterator iterator = list.iterator();
                do
                {
                    if (!iterator.hasNext())
                        break;
                    if (Arrays.equals(((BleDevContext) iterator.next()).mac, mac))
                        return true;

                } while (true);
            }

            return false;
        }

        public OnCompletedListener getOnCompletedListener()
        {
            return this.completedListener;
        }

        public OnPasswordWriteListener getOnPasswordWriteListener()
        {
            return this.passwordWriteListener;
        }

        // 结束当前操作并通知监听器
        final void finishOperation(int status)
        {
            // The idle check means that when the timer, a device result and the reconnect limit
            // all fire, only the first call disconnects and notifies.
            synchronized (requestQueue)
            {
                if (!idle)
                {
                    requestQueue.clear();
                    currentRequest = null;
                    // 0 stops processNextRequest from starting further requests; setting idle
                    // below keeps bleGattDisConnected from reconnecting.
                    this.connectState = 0;
                    if ((bleHandler != null) && (bleHandler.adapterEnabled()))
                    {
                        bleHandler.disconnect(this.deviceAddress);
                    }
                    if (timeoutTimer != null)
                    {
                        timeoutTimer.cancel();
                    }

                    this.idle = true;
                    // Types 0, 2 and 3 report the status to completedListener; type 1 reports 1 to
                    // passwordWriteListener whatever status was passed.
                    if ((this.operationType == 0) || (this.operationType == 3) || (this.operationType == 2))
                    {
                        if (this.completedListener != null)
                        {
                            this.completedListener.OnCompleted(this.mac, status);
                        }
                    } else if ((this.operationType == 1) && (this.passwordWriteListener != null))
                    {
                        this.passwordWriteListener.OnPasswordWrite(this.mac, 1);
                    }
                }
            }
        }

        public void resetBluetoothState()
        {
            // Turns the adapter off only when getIsChangeAdapterToEnable on the handler returns
            // true.
            if ((bleHandler != null) && (bleHandler.getIsChangeAdapterToEnable()))
            {
                bleHandler.disable();
            }
        }

        public void setOnCompletedListener(OnCompletedListener completedListener)
        {
            this.completedListener = completedListener;
        }

        public void setOnPasswordWriteListener(OnPasswordWriteListener listener)
        {
            this.passwordWriteListener = listener;
        }

        private byte[] extractMac(byte[] scan)
        {
            // Same scan-record check as in startOperation: null unless bytes 12 and 13 match a
            // service UUID and the record has at least 27 bytes.
            byte[] mac = new byte[9];
            if (((scan[12] != (byte) 0xE6) && (scan[12] != (byte) 0xEB)) || (scan[13] != (byte) 0xFD)
                    || (scan.length < FRAME_MIN_LENGTH))
            {
                mac = null;
            } else
            {
                System.arraycopy(scan, 18, mac, 0, 9);
            }

            return mac;
        }

        /**
         * Parses exactly expectedLength hex characters into half as many bytes, or returns null
         * for any other length. Pairs above 127 are shifted into signed range; for example, "ff"
         * gives 255 - 256 = -1, while "7f" stays 127.
         */
        private byte[] hexToBytes(String hex, int expectedLength)
        {
            byte[] bytes = null;
            if (hex.length() != expectedLength)
            {
                bytes = null;
            } else
            {
                int length = hex.length() / 2;
                bytes = new byte[length];
                for (int i = 0; i < length; i++)
                {
                    String subString = hex.substring(i << 1, (i << 1) + 2);
                    if (Integer.valueOf(subString, 16).intValue() > 127)
                    {
                        bytes[i] = ((byte) (Integer.valueOf(subString, 16).intValue() - 255 - 1));
                    } else
                    {
                        bytes[i] = Byte.valueOf(subString, 16).byteValue();
                    }
                }
            }

            return bytes;
        }
    }

    /**
     * Retries a connect to pendingAddress up to 10 times with no pause, stopping at the first
     * accepted request or when the adapter is off.
     */
    class RetryConnectTask implements Runnable
    {
        RetryConnectTask()
        {
        }

        public void run()
        {
            int i = 0;
            while (i < 10)
            {
                if ((Build.VERSION.SDK_INT < 5) || (!bleHandler.adapterEnabled())
                        || (bleHandler.requestConnect(pendingAddress)))
                {
                    return;
                }
                i++;
            }
        }
    }

    class ClearProcessedTask implements Runnable
    {
        ClearProcessedTask()
        {
        }

        /**
         * Runs after a disconnect: reports the request that was in flight as failed with CLEAR and
         * forgets it, so the next request can start. The worker restarts only if busy was set
         * again after clearProcessed stopped it.
         */
        public void run()
        {
            try
            {
                Thread.sleep(10L);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            synchronized (requestQueue)
            {
                if (busy)
                {
                    startWorker();
                }
                if (currentRequest != null)
                {
                    BleRequest locBleRequest = currentRequest;
                    currentRequest = null;
                    bleRequestFailed(locBleRequest.address, locBleRequest.type, BleRequest.FailReason.CLEAR);
                }
            }
        }
    }

    class RequestProcessedTask implements Runnable
    {
        RequestProcessedTask()
        {
        }

        /**
         * The 100 ms pause runs off the callback thread; after it, the finished request is
         * released and the next queued one is started under the queue lock.
         */
        public void run()
        {
            try
            {
                Thread.sleep(100L);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            synchronized (requestQueue)
            {
                currentRequest = null;
                if (busy)
                {
                    busy = false;
                }
                processNextRequest();
            }
        }
    }

    @Override
    public void onCreate()
    {
        this.rfBleKey = new RfBleKey(this);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return this.binder;
    }

    /**
     * Queues a request and starts it at once if nothing is in flight.
     */
    protected void addBleRequest(BleRequest bleRequest)
    {
        synchronized (this.requestQueue)
        {
            this.requestQueue.add(bleRequest);
            processNextRequest();
        }
    }

    /**
     * Handler callbacks are forwarded to rfBleKey; the methods below with empty bodies are hooks
     * this class leaves unused.
     */
    protected void bleCharacteristicChanged(String address, String uuid, byte[] value)
    {
        this.rfBleKey.bleCharacteristicChanged(address, uuid, value);
    }

    protected void bleCharacteristicIndication(String address, String uuid, int status)
    {
        this.rfBleKey.bleCharacteristicIndication(address, uuid, status);
    }

    protected void bleCharacteristicNotification(String address, String uuid, boolean isEnabled,
                                                 int status)
    {
    }

    protected void bleCharacteristicRead(String address, String uuid, int status, byte[] value)
    {
    }

    protected void bleCharacteristicStopNotication(String address, String uuid, int status)
    {
        this.rfBleKey.bleCharacteristicStopNotication(address, uuid, status);
    }

    protected void bleCharacteristicWrite(String address, String uuid, int status)
    {
        this.rfBleKey.bleCharacteristicWrite(address, uuid, status);
    }

    protected void bleDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord, int from)
    {
        this.rfBleKey.bleDeviceFound(device, rssi, scanRecord, from);
    }

    protected void bleGattConnected(BluetoothDevice device)
    {
        this.rfBleKey.bleGattConnected(device);
    }

    protected void bleGattDisConnected(String address)
    {
        this.rfBleKey.bleGattDisConnected(address);
    }

    protected void bleNoBtAdapter()
    {
    }

    protected void bleNotSupported()
    {
    }

    /**
     * Timeout and CLEAR reports end here; with this empty body they have no effect unless a
     * subclass overrides it.
     */
    protected void bleRequestFailed(String address, BleRequest.RequestType type,
                                    BleRequest.FailReason failReason)
    {
    }

    protected void bleServiceDiscovered(String address)
    {
        this.rfBleKey.bleServiceDiscovered(address);
    }

    protected void bleStatusAbnormal(String address)
    {
    }

    /**
     * Stops the watchdog before the CLEAR report runs on a separate thread.
     */
    protected void clearProcessed(String address)
    {
        stopWorker();
        new Thread(new ClearProcessedTask(), "th-ble").start();
    }

    protected BleRequest getCurrentRequest()
    {
        return this.currentRequest;
    }

    public RfBleKey getRfBleKey()
    {
        return this.rfBleKey;
    }

    /**
     * Only a callback matching the type of the current request releases it; a callback of another
     * type leaves the queue waiting. Any exception here is swallowed.
     */
    protected void requestProcessed(String address, BleRequest.RequestType type, boolean isProcessSuccessfully)
    {
        try
        {
            if ((this.currentRequest != null) && (this.currentRequest.type == type))
            {
                stopWorker();
                new Thread(new RequestProcessedTask(), "th-ble").start();
            }
        } catch (Exception localException)
        {
        }
    }

    /**
     * Starts the head of the queue unless a request is current, the queue is empty or connectState
     * is 0. The worker starts before the handler call so that its timeout covers the call. An
     * exception from the handler counts as success, which leaves the watchdog to report a hang; a
     * false result schedules RetryConnectTask for the same address.
     */
    final void processNextRequest()
    {
        if (currentRequest != null)
            return;

        synchronized (requestQueue)
        {
            if (requestQueue.isEmpty() || rfBleKey == null || rfBleKey.connectState == 0)
            {
                return;
            }

            currentRequest = (BleRequest) requestQueue.remove();
            startWorker();

            boolean isSuccessfully = true;
            try
            {
                switch (currentRequest.type)
                {
                    case CONNECT_GATT:
                        isSuccessfully = ((IBleRequestHandler) bleHandler).connect(currentRequest.address);
                        break;
                    case DISCOVER_SERVICE:
                        isSuccessfully = bleHandler.discoverServices(currentRequest.address);
                        break;
                    case WRITE_CHARACTERISTIC:
                        isSuccessfully = ((IBleRequestHandler) bleHandler).writeCharacteristic(currentRequest.address,
                                currentRequest.value);
                        break;
                    case CHARACTERISTIC_INDICATION:
                    case CHARACTERISTIC_NOTIFICATION:
                    case CHARACTERISTIC_STOP_NOTIFICATION:
                        // All three notification types use the indicate characteristic of the
                        // current operation.
                        isSuccessfully = ((IBleRequestHandler) bleHandler).characteristicNotification(currentRequest.address,
                                rfBleKey.indicateCharacteristic);
                        break;
                    default:
                        break;
                }
            } catch (Exception e)
            {
                isSuccessfully = true;
            }

            if (!isSuccessfully)
            {
                try
                {
                    Thread.sleep(100L);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                pendingAddress = currentRequest.address;
                stopWorker();
                new Thread(new RetryConnectTask(), "th-ble").start();
            }
        }
    }

    /**
     * Starts a fresh watchdog; an older one still sleeping sees that workerThread changed and
     * exits.
     */
    private void startWorker()
    {
        busy = true;
        workerThread = new Thread(workerTask);
        workerThread.start();
    }

    /**
     * ANDROID21 from API 21, ANDROID18 for 18 to 20, and NOT_SUPPORTED without the BLE feature or
     * below 18.
     */
    private BLESDK detectSdkLevel()
    {
        if (getPackageManager().hasSystemFeature("android.hardware.bluetooth_le"))
        {
            if (Build.VERSION.SDK_INT >= 21)
            {
                return BLESDK.ANDROID21;
            }

            if ((android.os.Build.VERSION.SDK_INT >= 18))
            {
                return BLESDK.ANDROID18;
            }
        }
        return BLESDK.NOT_SUPPORTED;
    }

    /**
     * Clears busy and waits for the worker to end, which can block the caller until the worker's
     * current sleep of up to processTime is over.
     */
    private void stopWorker()
    {
        if ((workerThread != null) && workerThread.isAlive())
            try
            {
                this.busy = false;
                this.workerThread.join();
                this.workerThread = null;
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }

    }

    public interface OnBleDevListChangeListener
    {
        void onGoneBleDev(BleDevContext bleDevContext);

        void onNewBleDev(BleDevContext bleDevContext);

        void onUpdateBleDev(BleDevContext bleDevContext);
    }
}

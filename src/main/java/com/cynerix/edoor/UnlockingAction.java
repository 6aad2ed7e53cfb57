/*
 * Sends a hex-encoded request to a Bluetooth LE device as a series of GATT writes, then reports
 * the first reply that is not one of three ignored status strings, retrying on failure. execute()
 * splits the request into packets and starts a worker thread that opens the connection. The GATT
 * callback only turns each Android event into an Event on eventQueue. The worker polls that queue
 * with a per-step timeout and passes each event to currentActor, which moves from connecting to
 * discovering, transmitting and receiving. A timeout or disconnect ends the attempt, and the
 * result, or FATAL/ERR once 10 seconds have passed, goes to the result handler with the log lines.
 */
package com.cynerix.edoor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class UnlockingAction {
    private long requestId;
    private BluetoothDevice device;
    private long startTime;
    /**
     * Only chooses which banner line execute() logs; retries are limited by elapsed time, not by
     * this count.
     */
    private int retriedTimes = 0;
    /**
     * Timestamped lines for the whole action, kept across retries and passed to the result
     * handler; guarded by its own monitor because log() runs on both the GATT callback thread and
     * the worker thread.
     */
    private LinkedList<String> logs = new LinkedList<>();
    private UnlockingResultHandler resultHandler;

    private BluetoothGatt gatt;
    private Actor currentActor;
    /**
     * Set only by receivingActor; still null when an attempt ends means no usable reply, which
     * leads to a retry or an error code.
     */
    private String result;
    private String address;
    private BluetoothGattCharacteristic mainCharacteristic;
    /**
     * Remaining request packets; the head is the next one to write and is removed after its write
     * call is issued.
     */
    private LinkedList<byte[]> packets;
    private String requestData;
    private Context context;

    /**
     * Hand-off point: the GATT callback only adds events here and the worker loop alone polls
     * them, so actors never run on the callback thread.
     */
    final BlockingQueue<Event> eventQueue = new LinkedBlockingQueue<>();
    private boolean connected = false;
    /**
     * How long the worker waits for the next event; each actor sets it for the step it enters
     * (3000 connect, 2500 discover, 3000 transmit, 1500 receive).
     */
    private long currentTimeout = 3000L;

    /**
     * Once connected, starts service discovery and gives it 2.5 s; any other event is dropped
     * while connecting.
     */
    private Actor connectingActor = new Actor() {
        @Override
        public void handle(Event e) {
            switch (e.getType()) {
                case "Connected":
                    currentActor = discoveringActor;
                    currentTimeout = 2500L;
                    gatt.discoverServices();
                    break;
            }
        }
    };

    private Actor discoveringActor = new Actor() {
        @Override
        public void handle(Event e) {
            switch (e.getType()) {
                case "Discovered":
                    log("Discovered");
                    BluetoothGattService service = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
                    // Without the expected service, disconnecting yields a Disconnected event,
                    // which ends the attempt with no result so the worker retries.
                    if (service == null) {
                        gatt.disconnect();
                        Log.e("gcd", "gatt disconnect");
                    }   else {
                        mainCharacteristic = service.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
                        // Enables notifications so replies arrive through onCharacteristicChanged
                        // as Read events.
                        gatt.setCharacteristicNotification(mainCharacteristic, true);
                        currentActor = transmittingActor;
                        currentTimeout = 3000L;
                        // Needs at least one packet here, so requestData must hold at least one
                        // byte.
                        mainCharacteristic.setValue(packets.getFirst());
                        gatt.writeCharacteristic(mainCharacteristic);
                        delay(100L);
                        packets.removeFirst();
                    }
                    break;
            }
        }
    };

    /**
     * Each Wrote event sends the next packet, so packets go out one at a time; after the last one
     * the action waits 1.5 s for a reply.
     */
    private Actor transmittingActor = new Actor() {
        @Override
        public void handle(Event e) {
            switch (e.getType()) {
                case "Wrote":
                    if (packets.size() > 0) {
                        mainCharacteristic.setValue(packets.getFirst());
                        gatt.writeCharacteristic(mainCharacteristic);
                        delay(100L);
                        packets.removeFirst();
                    } else {
                        log("Wrote");
                        gatt.setCharacteristicNotification(mainCharacteristic, true);
                        currentActor = receivingActor;
                        currentTimeout = 1500L;
                    }
                    break;
            }
        }
    };

    /**
     * Every Read event restarts the 1.5 s wait, because the worker polls again with the same
     * timeout after each event.
     */
    private Actor receivingActor = new Actor() {
        @Override
        public void handle(Event e) {
            switch (e.getType()) {
                case "Read":
                    String responseData = mainCharacteristic.getStringValue(0);

                    // The three listed values are only logged and waiting continues; any other
                    // string becomes the result.
                    switch (responseData) {
                        case "sssssssssssssREVnnnn":
                        case "sssssReady!nnnnnnnnn":
                        case "REV":
                            log(String.format("Read: %s", responseData));
                            break;
                        default:
                            log(String.format("Read: %s", responseData));
                            result = responseData;
                            // The disconnect produces the Disconnected event that ends the worker
                            // loop, after which result goes to the handler.
                            gatt.disconnect();
                    }
                    break;
            }
        }
    };

    public UnlockingAction(long requestId, Context context, String address, String requestData, UnlockingResultHandler resultHandler) {
        this.requestId = requestId;
        this.context = context;
        this.address = address;
        this.requestData = requestData;
        this.resultHandler = resultHandler;

        startTime = System.currentTimeMillis();
        // The device is looked up once and reused by every retry.
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    private void log(String content) {
        // Prefixes the milliseconds since construction, e.g. an entry 1234 ms in becomes "[1234]
        // Discovered"; logcat also gets the request id and thread.
        String line = String.format("[%d] %s", System.currentTimeMillis() - startTime, content);
        Log.w("GCDCU", String.format("[%d(%s)]%s", requestId, Thread.currentThread(), line));
        synchronized (logs) {
            logs.add(line);
        }
    }

    private void delay(long time) {
        try {
            Thread.currentThread().sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads two hex digits per byte, high digit first: "0A1F" gives {10, 31}. The input length
     * must be even, since each step reads charAt(i+1).
     */
    private byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    public void execute() {
        packets = new LinkedList<>();  //每个byte占两个字符
        byte[] buffer = hexStringToByteArray(requestData);
        // E.g. 45 bytes: remainder 5, the loop fills packets from offsets 0 and 20, then a 5-byte
        // packet comes from offset 40; 40 bytes gives two full packets and no tail.
        int lastPacketSize = buffer.length % 20;

        // split into 20-byte packets, remainder goes last
        for (int i=0; i<buffer.length - lastPacketSize; i += 20) {
            byte[] b20 = new byte[20];
            System.arraycopy(buffer, i, b20, 0, 20);
            packets.add(b20);
        }

        if (lastPacketSize > 0) {
            byte[] lastPacket = new byte[lastPacketSize];
            System.arraycopy(buffer, buffer.length - lastPacket.length, lastPacket, 0, lastPacket.length);
            packets.add(lastPacket);
        }

        if (retriedTimes == 0) {
            log("==========================================");
        } else {
            log("---------------- RETRYING ----------------");
        }

        // Every attempt, retries included, restarts at the connecting step with a 3 s wait.
        currentActor = connectingActor;
        currentTimeout = 3000L;

        new Thread() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper());
                BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
                    @Override
                    public void onConnectionStateChange(BluetoothGatt locaGatt, int status, int newState) {
                        log(String.format("status: {%d} newState: {%d}", status, newState));
                        switch (newState) {
                            // newState 0 and 2 are the disconnected and connected states;
                            // connecting and disconnecting states are ignored.
                            case 0:
                                connected = false;
                                eventQueue.add(new Event<>("Disconnected", locaGatt, status, newState));
                                break;
                            case 2:
                                connected = true;
                                eventQueue.add(new Event<>("Connected", locaGatt, status, newState));
                                break;
                        }
                    }

                    @Override
                    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                        eventQueue.add(new Event<>("Discovered", status));
                    }

                    @Override
                    public void onCharacteristicChanged(BluetoothGatt gatt,
                                                    BluetoothGattCharacteristic characteristic) {
                        // Notifications and reads both become Read events, so receivingActor
                        // treats them alike; a notification is given status 0.
                        eventQueue.add(new Event<>("Read", characteristic, 0));
                    }

                    @Override
                    public void onCharacteristicRead(BluetoothGatt gatt,
                                                     BluetoothGattCharacteristic characteristic, int status) {
                        eventQueue.add(new Event<>("Read", characteristic, status));
                    }

                    @Override
                    public void onCharacteristicWrite(BluetoothGatt gatt,
                                                      BluetoothGattCharacteristic characteristic, int status) {
                        eventQueue.add(new Event<>("Wrote", characteristic, status));
                    }
                };

                gatt = device.connectGatt(context.getApplicationContext(), false, bluetoothGattCallback);

                Event lastEvent = null;
                delay(100L);
                do {
                    try {
                        // A null return means the current step ran out of time.
                        lastEvent = eventQueue.poll(currentTimeout, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    BluetoothAdapter.getDefaultAdapter();

                    // On timeout, disconnect and give the Disconnected event up to 600 ms to
                    // arrive so the FATAL/ERR check below can see its status; the connection is
                    // closed either way.
                    if (lastEvent == null) {
                        log(String.format("TimedOut Gatt:{%s}", gatt));
                        gatt.disconnect();
                        try {
                            lastEvent = eventQueue.poll(600L, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            gatt.close();
                        }
                        break;
                    } else if ("Disconnected".equals(lastEvent.getType())) {
                        delay(200L);
                        gatt.close();
                        break;
                    } else {
                        // Events the current actor has no case for are dropped, e.g. a Wrote
                        // arriving while receiving.
                        if (currentActor != null) {
                            currentActor.handle(lastEvent);
                        }
                    }
                } while (true);

                // No reply: retry while under 10 s since construction, and startTime is not reset
                // by retries, e.g. a failure at 4 s retries and one at 11 s reports.
                if (result == null) {
                    if (System.currentTimeMillis() - startTime < 10000) {
                        retriedTimes += 1;
                        // execute() starts a fresh worker thread and returns, so this thread then
                        // runs to its end.
                        execute();
                    } else {
                        // FATAL only when the final event was a disconnect with nonzero status; a
                        // plain timeout or a disconnect with status 0 gives ERR.
                        if (lastEvent != null
                                && "Disconnected".equals(lastEvent.getType())
                                && (int) (lastEvent.getData()[1]) != 0  //status
                                ) {
                            result = "FATAL";
                        } else {
                            result = "ERR";
                        }
                        resultHandler.handle(result, logs);
                    }
                } else {
                    resultHandler.handle(result, logs);
                }
            }
        }.start();
    }
}

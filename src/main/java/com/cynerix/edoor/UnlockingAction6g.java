/*
 * Performs the same write-and-reply exchange over Bluetooth LE as a chain of GATT callbacks and
 * main-thread posts, with no worker loop. execute() posts connect on the main-looper Handler.
 * connect splits the request into packets, arms handleTimedOut and opens a connection whose
 * callbacks move through discovery, packet writes and the reply. handleTimedOut is re-armed at
 * each stage and cancelled when a stage completes; it retries if no connection was ever made and
 * otherwise disconnects. A connected attempt ends in the disconnect callback, which reports the
 * reply, retries within 20 seconds, or reports FATAL or ERR.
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

public class UnlockingAction6g {
    private long requestId;
    private BluetoothDevice device;
    private long startTime;
    private int retriedTimes = 0;
    private LinkedList<String> logs = new LinkedList<>();
    private UnlockingResultHandler resultHandler;
    /**
     * Main-thread Handler that runs connect, the discovery call and the timeout; GATT callbacks
     * post onto it to schedule that work.
     */
    private Handler runner = new Handler(Looper.getMainLooper());
    /**
     * Set on the first successful connection and never cleared, so after that handleTimedOut
     * always takes the disconnect branch.
     */
    private BluetoothGatt gatt;
    /**
     * Stays null until a reply other than the three status strings arrives; checked when the
     * connection drops.
     */
    private String result;
    private String address;
    private BluetoothGattCharacteristic mainCharacteristic;
    private LinkedList<byte[]> packets;
    private String requestData;
    private Context context;

    public UnlockingAction6g(long requestId, Context context, String address, String requestData, UnlockingResultHandler resultHandler) {
        this.requestId = requestId;
        this.context = context;
        this.address = address;
        this.requestData = requestData;
        this.resultHandler = resultHandler;

        startTime = System.currentTimeMillis();
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    private Runnable handleTimedOut = new Runnable() {
        @Override
        public void run() {
            // E.g. no connection within 3 s of connect: gatt is still null, so connect is posted
            // again 500 ms later.
            if (gatt == null) {
                log("Timed Out A");
                runner.postDelayed(connect, 500L);  //retry
            } else {  // timed out to transmit or receive
                log("Timed Out B");
                // Disconnecting leads to onConnectionStateChange with state 0, which chooses
                // between retrying and reporting.
                gatt.disconnect();
            }
        }
    };

    private void log(String content) {
        // %5d pads the elapsed milliseconds to five columns, e.g. "[  250] Discovered".
        String line = String.format("[%5d] %s", System.currentTimeMillis() - startTime, content);
        Log.w("GCDCU", String.format("BluetoothGatt [%d(%s)]%s", requestId, Thread.currentThread(), line));
        logs.add(line);
    }

    private void delay(long time) {
        try {
            Thread.currentThread().sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two hex digits per byte, high digit first: "0A1F" gives {10, 31}; the length must be even.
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

    private Runnable connect = new Runnable() {
        @Override
        public void run() {
            // Releases the previous attempt's connection before opening a new one.
            if (gatt != null) {
                gatt.close();
            }

            packets = new LinkedList<>();  //每个byte占两个字符
            byte[] buffer = hexStringToByteArray(requestData);
            // E.g. 45 bytes become packets of 20, 20 and 5; 40 bytes become two packets of 20.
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
                log("==========================");
            } else {
                log("-------- RETRYING --------");
            }

            // Until discovery, handleTimedOut retries an attempt that never connects.
            runner.postDelayed(handleTimedOut, 3000L);
            // The returned connection is not kept; gatt is set from the callback once connected.
            device.connectGatt(context, false, new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt locaGatt, int status, int newState) {
                    log(String.format("CSC: {%d} {%d}", status, newState));
                    switch (newState) {
                        case 0:
                            // Closing and cancelling the pending timeout here keeps a stale
                            // handleTimedOut from firing against the next attempt.
                            locaGatt.close();
                            runner.removeCallbacks(handleTimedOut);

                            if (result == null) {
                                // The 20 s limit runs from construction, not from this attempt,
                                // e.g. a drop at 18 s retries and one at 21 s reports.
                                if (System.currentTimeMillis() - startTime < 20000) {
                                    retriedTimes += 1;
                                    runner.postDelayed(connect, 500L);
                                } else {
                                    if (status == BluetoothGatt.GATT_FAILURE) {  //257显"FATAL"
                                        resultHandler.handle("FATAL", logs);
                                    } else {
                                        resultHandler.handle("ERR", logs);
                                    }
                                }
                            } else {
                                resultHandler.handle(result, logs);
                            }

                            break;
                        case 2:
                            gatt = locaGatt;
                            // The discovery call runs 300 ms later on the main thread instead of
                            // inside this callback.
                            runner.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    log("Discovering");
                                    locaGatt.discoverServices();
                                }
                            }, 300L);
                            break;
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt locaGatt, int status) {
                    log("Discovered");
                    // Discovery ends the connect-stage timeout; a fresh 3 s one is armed below for
                    // the writes.
                    runner.removeCallbacks(handleTimedOut);
                    BluetoothGattService service = locaGatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
                    // A missing service disconnects with result still null, which leads to a
                    // retry.
                    if (service == null) {
                        log("service is null");
                        locaGatt.disconnect();
                    }   else {
                        mainCharacteristic = service.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
                        locaGatt.setCharacteristicNotification(mainCharacteristic, true);
                        runner.postDelayed(handleTimedOut, 3000L);
                        // Needs at least one packet, so requestData must hold at least one byte.
                        mainCharacteristic.setValue(packets.getFirst());
                        locaGatt.writeCharacteristic(mainCharacteristic);
                        packets.removeFirst();
                    }
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt locaGatt,
                                                  BluetoothGattCharacteristic characteristic, int status) {
                    // Each write completion sends the next packet, so only one write is
                    // outstanding at a time.
                    if (packets.size() > 0) {
                        mainCharacteristic.setValue(packets.getFirst());
                        locaGatt.writeCharacteristic(mainCharacteristic);
                        delay(100L);
                        packets.removeFirst();
                    } else {
                        log("Wrote");
                        // After the last packet the timeout restarts, giving the device 3 s to
                        // reply.
                        runner.removeCallbacks(handleTimedOut);
                        runner.postDelayed(handleTimedOut, 3000L);
                    }
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt locaGatt,
                                                    BluetoothGattCharacteristic characteristic) {
                    // The three status strings only log; any other value becomes the result and
                    // disconnects, and the disconnect callback then delivers it.
                    String responseData = mainCharacteristic.getStringValue(0);
                    log(String.format("Read: %s", responseData));

                    switch (responseData) {
                        case "sssssssssssssREVnnnn":
                        case "sssssReady!nnnnnnnnn":
                        case "REV":
                            break;
                        default:
                            runner.removeCallbacks(handleTimedOut);
                            result = responseData;
                            locaGatt.disconnect();
                    }
                }
            });
        }
    };

    /**
     * Returns at once; connect runs later on the main thread.
     */
    public void execute() {
        runner.post(connect);
    }
}

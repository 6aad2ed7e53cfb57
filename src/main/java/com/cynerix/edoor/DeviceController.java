/*
 * Scans for Bluetooth LE advertisements and sends unlock requests to door devices. During a scan,
 * the static callback cuts a 16-character serial out of each advertisement and passes address,
 * serial and RSSI to scanResultHandler. On Lollipop and later, NewScannerAndFriends adapts
 * ScanCallback results into that same callback. unlockDevice checks the adapter state and key
 * length, builds a request string and runs UnlockingAction6g on API 23 or UnlockingAction
 * otherwise. Both paths map the returned status label to an integer code through
 * errorCodesByErrorLabel, and the non-23 path retries once through the shared isFirstUnlock flag.
 */
package com.cynerix.edoor;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DeviceController {

    private static BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static class NewScannerAndFriends {
        /**
         * Fetched when the class is first used; it can be null if the adapter is off, so startScan
         * fetches it again before use.
         */
        static BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        static BluetoothAdapter.LeScanCallback rawCallback;
        static ScanCallback scanCallback;

        static void startScan(BluetoothAdapter.LeScanCallback callback) {
            rawCallback = callback;

            // Adapts each new-API result into a legacy onLeScan call, passing the raw scan record
            // bytes so both paths share one parser.
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    rawCallback.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                }
            };
            // An empty filter list means no filtering, so every advertisement nearby is reported.
            ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
            try {
                if(scanner == null) {
                    scanner = mBluetoothAdapter.getBluetoothLeScanner();
                }
                Log.w("GCDCS", "scanner is scanning");
                scanner.startScan(new ArrayList<ScanFilter>(), settings, scanCallback);
            } catch (Exception ex) {
                // On any exception it waits 100 ms and calls itself again with the same callback,
                // re-fetching the scanner if it is still null.
                Log.w("GCDCS", "scanner caught exception");
                Log.w("GCDCS", ex.getMessage());
                SystemClock.sleep(100);
                startScan(callback);
            }
        }

        static void stopScan() {
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
        }
    }

    public static interface ScanResultHandler {
        public void handleScanResult(String address, String keyData, int rssi);
    }

    /**
     * Static, so the handler is shared by every DeviceController instance; callback reads
     * scanResultHandler on each result.
     */
    private static ScanResultHandler savedScanResultHandler, scanResultHandler;

    private static BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int i, byte[] bytes) {
            String name = device.getName();
            String address = device.getAddress();
            // Decodes the whole record with the default charset and takes characters 9 to 24 (16
            // chars); a record shorter than 25 characters throws StringIndexOutOfBoundsException.
            String sn = new String(bytes).substring(9, 25);
            Log.w("GCDCS", String.format("Scanned: %s (%s) RSSI: %d", name, address, i));

            if (scanResultHandler != null) {
                scanResultHandler.handleScanResult(address, sn, i);
            }
        }
    };

    private final String TAG = "GCKJDeviceController";

    /**
     * Incremented once per action created, so each unlock attempt, retries included, gets a new
     * id.
     */
    private int requestId = 0;

    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private Set<String> knownDevices = new HashSet<String>();

    /**
     * Instance-wide retry flag: it is cleared after a retry is started and set again once a result
     * is reported, so each request gets at most one retry.
     */
    private boolean isFirstUnlock = true;

    private Context context;// 保存传过来的值

    /**
     * Status label to result code; labels not in the map become -4000 in the listeners.
     */
    private HashMap<String, Integer> errorCodesByErrorLabel = new HashMap<String, Integer>();

    private boolean scanning = false;

    public DeviceController(Context context) {
        errorCodesByErrorLabel.put("BLE", 0);
        errorCodesByErrorLabel.put("sssssssssssssBLEnnnn", 0);
        errorCodesByErrorLabel.put("ERR:LEN", -2000);
        errorCodesByErrorLabel.put("sssssssssssssERR:LEN", -2000);
        errorCodesByErrorLabel.put("FATAL", -1000);
        errorCodesByErrorLabel.put("ERR:CHK1", -3001);
        errorCodesByErrorLabel.put("ERR:CHK2", -3002);
        errorCodesByErrorLabel.put("ERR:TIM", -3003);
        errorCodesByErrorLabel.put("ERR:FBD", -3004);
        errorCodesByErrorLabel.put("ERR:RVK", -3005);
        errorCodesByErrorLabel.put("REVERR:RVK", -3005);
        errorCodesByErrorLabel.put("ERR:KEYLEN", -3006);

        // Turns the adapter on when the controller is built; unlockDevice still reports -1001 if
        // the state is not yet STATE_ON.
        mBluetoothAdapter.enable();
        this.context = context;
    }

    public void stopScan() {
        // Does nothing unless a scan is marked active; the branch must match the API used to start
        // it.
        if(!scanning) {
            return;
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Log.w("GCDCU", "Stop Scanning...");
            mBluetoothAdapter.stopLeScan(callback);
        } else {
            Log.w("GCDCU", "Stop the Scanner...");
            NewScannerAndFriends.stopScan();
        }
        scanning = false;
    }

    public interface UnlockingResultHandler {
        void handleUnlockingResult(int resultCode, String sn, List<String> messages);
    }

    public void unlockDevice(final String deviceAddress, String token, final String keyData, final UnlockingResultHandler resultHandler) {
    	Log.w("GCDC","Build.MODEL: ["+Build.MODEL+"]");
    	Log.w("GCDC","DeviceAddress: "+deviceAddress);
        // Built before validation: 12 prefix chars, then 428 key chars, then 4 trailing chars,
        // giving 444 characters when the length check passes.
        final String requestData = "000000da0000"+token+keyData+"ffff";
    	Log.w("GCDC","requestData length: "+requestData.length());
    	Log.e("GCCH", "token and keyData received");
        if(mBluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
        	Log.w("GCDC","Disabled");
            // This early failure reports the whole keyData as the serial, unlike the listener
            // paths, which report a 32-character slice.
            resultHandler.handleUnlockingResult(-1001, keyData, new LinkedList<String>());
            return;
        }

        final String completeKeyData = token + keyData;

        // Token plus keyData must total 428 characters; for example, a 244-character keyData needs
        // a 184-character token.
        if(completeKeyData.length() != 428) {
        	Log.w("GCDC","Keylenth Error");
            resultHandler.handleUnlockingResult(-3006, keyData, new LinkedList<String>());
            return;
        }

		// API 23 uses UnlockingAction6g and reports the first result directly, with no retry.
		if (Build.VERSION.SDK_INT == 23) {
			com.cynerix.edoor.UnlockingResultHandler listener = new com.cynerix.edoor.UnlockingResultHandler() {
				@Override
				public void handle(String status, List<String> messages) {
					Integer resultCode = errorCodesByErrorLabel.get(status);
					if (resultCode == null) {
						resultCode = -4000;
					}

					// Characters 212 to 243 of keyData are reported as the serial, so keyData must
					// be at least 244 characters or this throws.
					resultHandler.handleUnlockingResult(resultCode, keyData.substring(212, 244), messages);
					return;
				}
			};
			(new UnlockingAction6g(requestId++, context, deviceAddress, requestData, listener)).execute();    	
			return;
			
	} else {
            com.cynerix.edoor.UnlockingResultHandler listener = new com.cynerix.edoor.UnlockingResultHandler() {
                public void handle(String status, List<String> messages) {
                    Integer resultCode = errorCodesByErrorLabel.get(status);
                    if (resultCode == null) {
                        resultCode = -4000;
                    }

                    // Retry once on a length error, and once on a general failure
                    if ("ERR:LEN".equals(status) & isFirstUnlock) {
                        // ERR:LEN retries once, like a general failure.
                        unlockDevice(deviceAddress, token, keyData, resultHandler);
                        isFirstUnlock = false;
                    } else if (("ERR".equals(status) || "FATAL".equals(status) || status == null) & isFirstUnlock) {
                        unlockDevice(deviceAddress, token, keyData, resultHandler);
                        isFirstUnlock = false;
                    } else {
                        resultHandler.handleUnlockingResult(resultCode, keyData.substring(212, 244), messages);
                        // Resetting here lets the next independent request retry again.
                        isFirstUnlock = true;
                    }
                }
            };

            (new UnlockingAction(requestId++, context, deviceAddress, requestData, listener)).execute();
        }
    }
}

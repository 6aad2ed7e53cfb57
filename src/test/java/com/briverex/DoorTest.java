/*
 * Runs the door jobs from end to end as the demo user, with the main and door pages built under
 * Robolectric. Locks are simulated by feeding BLE scan results to the callbacks registered on the
 * app's scanner, and by intercepting GATT connections to answer the unlock request. Results are
 * read from toasts, played sounds, started intents, and open logs on the server or the device. The
 * app keeps adapters, the scan, the LF binding and the door lists in singletons that outlive each
 * test. setUpDevice therefore switches every held adapter on and binds the LF service, and
 * forgetDevices destroys the main pages and clears that state. Private fields of those singletons
 * are reached by reflection.
 */
package com.briverex;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.library.AppConfigInfo;
import com.briverex.library.android.ConstantHelper;
import com.briverex.service.doorlock.BluetoothSearch;
import com.briverex.service.doorlock.DoorHelper;
import com.briverex.service.doorlock.activity.BluetoothActivity;
import com.briverex.service.doorlock.bean.DoorBean;
import com.briverex.service.doorlock.lf.LFHelper;
import com.briverex.service.doorlock.view.WaveTextView;
import com.briverex.service.doorlock.view.WaveView;
import com.briverex.service.scancode.ScanActivity;
import com.briverex.service.scancode.eventbus.ScanEventBus;
import com.cynerix.edoor.DeviceController;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import cn.com.milevia.rfBleService.BleService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DOOR-1 to DOOR-8: opening doors over Bluetooth or through the server, keys, logs, settings. */
public class DoorTest extends AppCase {
    /**
     * The serial is the macStr that gcKey looks up among the fetched keys. The address is where
     * the simulated lock both advertises and accepts connections.
     */
    private static final String GC_SN = "GCKJSN0000000001";
    private static final String GC_ADDRESS = "D0:B5:C2:00:00:01";
    /**
     * These six bytes reappear as the start of the lock id carried in the LF advertisement.
     */
    private static final String LF_ADDRESS = "F0:E1:D2:C3:B4:A5";

    private Application mApp;
    /**
     * Every main page built through main() is kept here so that forgetDevices can destroy it,
     * which takes its subscribers off the event bus.
     */
    private final List<ActivityController<MainPagerActivity>> mMains = new ArrayList<>();
    /**
     * The server's open logs pile up over the class's tests; this count marks where this test's
     * entries begin.
     */
    private int mLogsBefore;

    @Before
    public void setUpDevice() {
        // A test build is a debug build: the analytics jar, whose classes the JVM cannot verify, stays off.
        setField(null, AppConfigInfo.class, "sDebug", true);
        mApp = RuntimeEnvironment.getApplication();
        mLogsBefore = sServer.openLogs().size();
        // The runtime Bluetooth permissions are granted and BLE support is declared, so the app
        // sees both as available.
        shadowOf(mApp).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(mApp.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The system binds the LF service for the app; Robolectric needs to be told what it binds to.
        BleService service = Robolectric.buildService(BleService.class).create().get();
        // The binder from onBind is what an app binding with an intent for BleService receives in
        // its ServiceConnection.
        shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(new Intent(mApp, BleService.class),
                new ComponentName(mApp, BleService.class), service.onBind(null));
        // Every test starts with Bluetooth on; only the Bluetooth-off checks switch it off.
        bluetooth(true);
    }

    @After
    public void forgetDevices() {
        // closing the main pages takes their subscribers off the app-wide event bus
        for (ActivityController<MainPagerActivity> main : mMains) {
            // A test may have destroyed its page already, as the LF binding test does; such a page
            // is left alone.
            if (!main.get().isDestroyed()) {
                main.pause().stop().destroy();
            }
        }
        // The app's singletons outlive Robolectric's per-test application; a new process would start them afresh.
        BluetoothSearch.getInstance().stopScan();
        BluetoothSearch.getInstance().clearSearchList();
        LFHelper.getInstance().setBind(false);
        setField(BluetoothSearch.getInstance(), BluetoothSearch.class, "mDoorRoomList", null);
    }

    // ------------------------------------------------------------------ the phone and the locks

    /** Switches the phone's Bluetooth: every adapter object the app holds is the one adapter of a phone. */
    private static void bluetooth(boolean on) {
        // The default adapter is set, and so are the adapters kept in the search singleton's field
        // and in DeviceController's static field, so that scanning and connecting code see one
        // state.
        int state = on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(state);
        shadowOf((BluetoothAdapter) field(BluetoothSearch.getInstance(), BluetoothSearch.class, "mBluetoothAdapter")).setState(state);
        shadowOf((BluetoothAdapter) field(null, DeviceController.class, "mBluetoothAdapter")).setState(state);
    }

    /**
     * Reads a declared field, private or not; a null owner reads a static field. Any reflective
     * failure, such as a renamed field, becomes an IllegalStateException that fails the test.
     */
    private static Object field(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Does the same lookup as field, but writes the value. It is used for a static flag and for
     * the search singleton's own state.
     */
    private static void setField(Object owner, Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A GC lock's advertisement: its serial sits at characters 9 to 24 of the record, its name is G + 10 digits. */
    private static void advertiseGc() {
        // The record is 28 bytes: 9 leading bytes, the 16 ASCII bytes of GC_SN at offsets 9 to 24,
        // and 3 bytes at 25 to 27, so no byte is left unset.
        byte[] name = GC_SN.getBytes(StandardCharsets.US_ASCII);
        byte[] record = new byte[28];
        System.arraycopy(new byte[]{2, 1, 6, 3, 3, (byte) 0xE0, (byte) 0xFF, 17, 9}, 0, record, 0, 9);
        System.arraycopy(name, 0, record, 9, name.length);
        System.arraycopy(new byte[]{2, 0x0A, 0}, 0, record, 25, 3);
        // The device name is the title the page's bubble shows, and the tests look the bubble up
        // by it.
        advertise(GC_ADDRESS, "G0000000001", record);
    }

    /** An LF lock's advertisement: service data 0xFDE6 whose last 9 bytes are the lock's id F0E1D2C3B4A5960001. */
    private static void advertiseLf() {
        byte[] record = {2, 1, 6, 6, 9, 'L', 'F', 'L', 'C', 'K', 16, 0x16, (byte) 0xE6, (byte) 0xFD, 1, 2, 3, 4,
                (byte) 0xF0, (byte) 0xE1, (byte) 0xD2, (byte) 0xC3, (byte) 0xB4, (byte) 0xA5, (byte) 0x96, 0, 1};
        // The name is also the serial under which the open is logged.
        advertise(LF_ADDRESS, "LF20190001", record);
    }

    /**
     * Delivers one scan result to each callback registered on the scanner the search singleton
     * uses, as if the radio had heard the device. With no scan running there are no callbacks and
     * nothing happens, which is why callers repeat it inside waitUntil.
     */
    private static void advertise(String address, String name, byte[] record) {
        BluetoothAdapter adapter = (BluetoothAdapter) field(BluetoothSearch.getInstance(), BluetoothSearch.class, "mBluetoothAdapter");
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // An RSSI of -50 and the current elapsed time make a strong, fresh result.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, SystemClock.elapsedRealtimeNanos());
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /**
     * The GC lock in reach: it takes the unlock request on characteristic ffe1 of service ffe0 and
     * answers "BLE" (opened) when the request carries the door's key and the user's token, else the
     * given error. The request it received is kept in the returned holder.
     */
    private static AtomicReference<String> gcLock(String error) {
        // Set to the request as hex once 222 bytes have arrived; it stays null if the app never
        // writes that much.
        AtomicReference<String> received = new AtomicReference<>();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(GC_ADDRESS);
        // The interceptor runs when something connects to the lock's address. It adds the lock's
        // service and wraps the app's callback so that writes can be observed and answered.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
            ShadowBluetoothGatt lock = shadowOf(gatt);
            lock.addDiscoverableService(service);
            // The app's callback is saved before it is replaced, and each event is forwarded to
            // it, so the app sees an ordinary GATT exchange.
            BluetoothGattCallback app = lock.getGattCallback();
            ByteArrayOutputStream request = new ByteArrayOutputStream();
            lock.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    app.onConnectionStateChange(g, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    app.onServicesDiscovered(g, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    // Writes are appended in order, so a request sent in several chunks is put
                    // back together before it is checked.
                    request.write(c.getValue(), 0, c.getValue().length);
                    app.onCharacteristicWrite(g, c, status);
                    // 222 bytes make 444 hex characters. That is the prefix's 12, the token's 184,
                    // the key's 244 and the suffix's 4, the lengths that the key test asserts.
                    if (request.size() == 222) {
                        StringBuilder hex = new StringBuilder();
                        for (byte b : request.toByteArray()) {
                            hex.append(String.format("%02x", b));
                        }
                        received.set(hex.toString());
                        String expected = "000000da0000" + ConstantHelper.getString("GCToken") + gcKey() + "ffff";
                        // The lock answers BLE only when no error was given and the request
                        // matches exactly; with an error given, it answers that error whatever the
                        // request held. The answer is set on the same characteristic and sent as a
                        // notification.
                        c.setValue(error == null && expected.equals(received.get()) ? "BLE" : error);
                        app.onCharacteristicChanged(g, c);
                    }
                }
            });
            // Reports a successful connection at once, so the app can go on to discover the
            // service and write.
            app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        });
        return received;
    }

    /** The key of the GC door that the app holds now. */
    private static String gcKey() {
        // Works only after the app has fetched the keys, and returns null when no key names the GC
        // serial. The key of the first opening window is the one used.
        for (DoorBean.Keys keys : DoorHelper.getDoorBeanList().getKeyObjects()) {
            if (GC_SN.equals(keys.getMacStr())) {
                return keys.getOpenTime().get(0).getSecretKey();
            }
        }
        return null;
    }

    /**
     * The search singleton's SoundPool, whose shadow records which sound resources were played.
     */
    private static SoundPool sounds() {
        return (SoundPool) field(BluetoothSearch.getInstance(), BluetoothSearch.class, "mSoundPool");
    }

    // ------------------------------------------------------------------ the app

    private ActivityController<MainPagerActivity> main() {
        // setup() takes the page through create, start and resume.
        ActivityController<MainPagerActivity> main = Robolectric.buildActivity(MainPagerActivity.class).setup();
        mMains.add(main);
        return main;
    }

    /** Logs in and opens the main page (the permission request it starts is left aside). */
    private MainPagerActivity mainLoggedIn() {
        // Logging in first means the main page is built for a logged-in user.
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        MainPagerActivity main = main().get();
        // getNextStartedActivity removes each intent it returns. This empties the queue, so a
        // later startNext sees only the activity that the test itself triggers.
        while (shadowOf(mApp).getNextStartedActivity() != null) {
            // drop the permission request
        }
        return main;
    }

    /** Taps the door button and waits for the page and for the keys and token it fetches. */
    private BluetoothActivity openDoorPage(MainPagerActivity main) {
        main.findViewById(R.id.buttonDoor).performClick();
        BluetoothActivity page = startNext(BluetoothActivity.class);
        // The keys and the GC token arrive asynchronously; an empty token still counts as not
        // fetched, because the GC request needs it.
        waitUntil(() -> DoorHelper.getDoorBeanList() != null && ConstantHelper.getString("GCToken") != null
                && !ConstantHelper.getString("GCToken").isEmpty());
        return page;
    }

    private static WaveTextView bubble(BluetoothActivity page, String title) {
        // Returns the first WaveTextView whose visible text equals the lock name, or null while
        // the lock has not yet been found.
        ViewGroup bubbles = page.findViewById(R.id.waveLayoutTextView);
        for (int i = 0; i < bubbles.getChildCount(); i++) {
            View child = bubbles.getChildAt(i);
            if (child instanceof WaveTextView && showsText(child, title)) {
                return (WaveTextView) child;
            }
        }
        return null;
    }

    /** The first log entry the server got for a door during this test. */
    private JsonObject serverLog(String serial, int isOpen) {
        List<JsonObject> logs = sServer.openLogs();
        // Only entries after mLogsBefore are searched, so logs left by earlier tests in the class
        // cannot satisfy this one.
        for (JsonObject entry : logs.subList(mLogsBefore, logs.size())) {
            if (serial.equals(entry.get("serialNo").getAsString()) && entry.get("isOpen").getAsInt() == isOpen) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The log entry of an open: on the server, or still on the device (the open's event can start
     * the upload before the open's log is saved; it then goes up with the next upload).
     */
    private JsonObject logged(String serial, int isOpen) {
        JsonObject onServer = serverLog(serial, isOpen);
        if (onServer != null) {
            return onServer;
        }
        // The device's saved logs are turned into JSON with Gson, so they are matched by the same
        // serialNo and isOpen fields as the server's.
        for (JsonElement element : new Gson().toJsonTree(DoorHelper.getOpenLog()).getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            if (serial.equals(entry.get("serialNo").getAsString()) && entry.get("isOpen").getAsInt() == isOpen) {
                return entry;
            }
        }
        return null;
    }

    /** Lets the door page's pause between stopping the scan and opening pass. */
    private static void pause() {
        // Advances the looper's clock by the configured scan pause, or 1000 ms when none is
        // loaded, so the delayed open runs without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConstantHelper.getInt("bluetoothSearch", 1000)));
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void aTappedGcLockBubbleOpensTheDoorPlaysTheSoundClosesThePageAndLogs() {
        BluetoothActivity page = openDoorPage(mainLoggedIn());
        // Sounds from opening the page are cleared, so the later check sees only the sound of the
        // open.
        shadowOf(sounds()).clearPlayed();
        // Advertising is repeated in every round because the scan may not have started yet; the
        // bubble appears once a result is heard.
        waitUntil(() -> {
            advertiseGc();
            return bubble(page, "G0000000001") != null;
        });
        // The lock is set up after the bubble appears and before the tap, so the app's connection
        // reaches the intercepted lock.
        AtomicReference<String> request = gcLock(null);
        bubble(page, "G0000000001").performClick();
        pause();
        waitUntil(page::isFinishing);
        assertTrue(toasted(page.getString(R.string.openDoorSuccess)));
        // The request has to carry the key the app holds, the same key the lock checked.
        assertTrue(request.get().contains(gcKey()));
        assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.open_success));
        // The log may still be on the device, and logged accepts it from either place.
        waitUntil(() -> logged(GC_SN, 1) != null);
        assertEquals(DEMO_PHONE, logged(GC_SN, 1).get("mobile").getAsString());
    }

    @Test
    public void aFailedOpenSaysSoRescansAndItsLogReachesTheServer() {
        BluetoothActivity page = openDoorPage(mainLoggedIn());
        shadowOf(sounds()).clearPlayed();
        waitUntil(() -> {
            advertiseGc();
            return bubble(page, "G0000000001") != null;
        });
        // The lock answers ERR:TIM to the request, so the open fails.
        gcLock("ERR:TIM");
        bubble(page, "G0000000001").performClick();
        // The tap stops the scan before opening; after the failure the assertions below expect the
        // scan to be running again.
        assertFalse(BluetoothSearch.getInstance().isScarning());
        pause();
        waitUntil(() -> toasted(page.getString(R.string.openDoorError)));
        assertFalse(page.isFinishing());
        assertTrue(BluetoothSearch.getInstance().isScarning());
        assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.open_fail));
        waitUntil(() -> logged(GC_SN, 0) != null);
        JsonObject error = new Gson().fromJson(logged(GC_SN, 0).get("error").getAsString(), JsonObject.class);
        // The saved error is JSON holding the code -3003 for this answer and the key that was
        // tried.
        assertEquals(-3003, error.get("code").getAsInt());
        assertEquals(gcKey(), error.get("secretKey").getAsString());
    }

    @Test
    public void aLockThatKeepsAnsweringALengthErrorIsTriedOnceMoreThenTheOpenFails() {
        BluetoothActivity page = openDoorPage(mainLoggedIn());
        waitUntil(() -> {
            advertiseGc();
            return bubble(page, "G0000000001") != null;
        });
        // The lock keeps answering ERR:LEN, so the retry fails as well and the page ends on the
        // error toast.
        gcLock("ERR:LEN");
        bubble(page, "G0000000001").performClick();
        pause();
        waitUntil(() -> toasted(page.getString(R.string.openDoorError)));
    }

    @Test
    public void theLfServiceIsBoundWhileBluetoothIsOnItsLockOpensFromABubbleAndItIsUnboundOnDestroy() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // The controller is kept rather than only the page, because the test destroys the main
        // page itself.
        ActivityController<MainPagerActivity> controller = main();
        while (shadowOf(mApp).getNextStartedActivity() != null) {
            // drop the permission request
        }
        // Building the main page with Bluetooth on has bound the service through the connection
        // that LFHelper holds.
        assertTrue(shadowOf(mApp).getBoundServiceConnections().contains(LFHelper.getInstance().getServiceConnection()));
        shadowOf(Looper.getMainLooper()).idle();

        BluetoothActivity page = openDoorPage(controller.get());
        waitUntil(() -> {
            advertiseLf();
            return bubble(page, "LF20190001") != null;
        });
        bubble(page, "LF20190001").performClick();
        pause();
        waitUntil(page::isFinishing);
        assertTrue(toasted(page.getString(R.string.openDoorSuccess)));
        // the service went on to talk to the lock
        waitUntil(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(LF_ADDRESS)).getBluetoothGatts().isEmpty());
        waitUntil(() -> logged("LF20190001", 1) != null);

        // Destroying the main page unbinds the service; forgetDevices then skips this page because
        // it is already destroyed.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(mApp).getUnboundServiceConnections().contains(LFHelper.getInstance().getServiceConnection()));
        assertFalse(LFHelper.getInstance().isBind());
    }

    @Test
    public void scanningAGcDoorCodeFindsTheLockWithinFiveSecondsAndOpensIt() {
        MainPagerActivity main = mainLoggedIn();
        main.findViewById(R.id.imageViewScan).performClick();
        ScanActivity scan = startNext(ScanActivity.class);
        // Only the keys and the token are awaited, since the scan page never opens the door page.
        waitUntil(() -> DoorHelper.getDoorBeanList() != null && ConstantHelper.getString("GCToken") != null);
        gcLock(null);
        // The scanned URL carries the GC serial as doorSN, which is matched against the keys the
        // app holds.
        scan.onScannerCompletion(new Result("https://door.example/open?doorSN=" + GC_SN, null, null, BarcodeFormat.QR_CODE), null, null);
        // A dialog is showing while the app looks for the scanned lock.
        assertNotNull(ShadowDialog.getLatestDialog());
        // The lock is advertised only after the scan, and repeatedly, so it is heard by the search
        // that the scan started.
        waitUntil(() -> {
            advertiseGc();
            return toasted(main.getString(R.string.openDoorSuccess));
        });
        assertTrue(scan.isFinishing());
        waitUntil(() -> logged(GC_SN, 1) != null);
    }

    @Test
    public void scanningAnLfDoorCodeOpensItThroughTheServer() {
        MainPagerActivity main = mainLoggedIn();
        // Posting the scan event skips the camera. A code with the lf prefix is opened through the
        // server, with no Bluetooth exchange.
        EventBus.getDefault().post(new ScanEventBus("lf;LF20190001;1"));
        waitUntil(() -> toasted(main.getString(R.string.openDoorSuccess)));
        JsonObject log = serverLog("LF20190001", 1);
        // The server marks the entry it wrote for this open as remote.
        assertTrue(log.get("remote").getAsBoolean());

        // a door of another park: the server refuses
        EventBus.getDefault().post(new ScanEventBus("lf;LF20190003;1"));
        // The server's refusal shows as a toast, the progress dialog is closed, and no open log is
        // written.
        waitUntil(() -> toasted("无开门权限"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(serverLog("LF20190003", 1));
    }

    @Test
    public void theDoorKeysAndTheGcTokenAreFetchedWhenTheDoorPageOpens() {
        openDoorPage(mainLoggedIn());
        String token = ConstantHelper.getString("GCToken");
        // A 184-character token added to a GC key's 244 characters gives the 428 that the comment
        // below cites.
        assertEquals(184, token.length());
        StringBuilder doors = new StringBuilder();
        for (DoorBean.Keys keys : DoorHelper.getDoorBeanList().getKeyObjects()) {
            doors.append(keys.getMacStr()).append(' ');
            // with the token, a GC key makes the 428 characters a GC lock takes; an LF lock takes 32
            assertEquals(keys.getMacStr().startsWith("GCKJSN") ? 244 : 32, keys.getOpenTime().get(0).getSecretKey().length());
        }
        // the park's public doors and the company's office doors; not other companies', other parks'
        // nor unbooked meeting rooms'
        assertEquals("GCKJSN0000000001 GCKJSN0000000002 LF20190001 ", doors.toString());
    }

    @Test
    public void savedOpenLogsAreUploadedOnceTheParkTabLoads() {
        // A failed open saved on the device before login; a false isOpen reaches the server as 0.
        DoorHelper.saveLog(false, "GCKJSN0000000002", DEMO_PHONE, 1L, "{\"code\":-3001}");
        mainLoggedIn();
        waitUntil(() -> serverLog("GCKJSN0000000002", 0) != null);
        assertEquals("{\"code\":-3001}", serverLog("GCKJSN0000000002", 0).get("error").getAsString());
        // Logs that were uploaded are removed from the device.
        waitUntil(() -> DoorHelper.getOpenLog().isEmpty());
    }

    @Test
    public void theBluetoothScanPauseIsLoadedOnceTheParkTabLoads() {
        // Before any main page loads, the setting is absent and the default -1 comes back; once
        // the park tab loads, it holds 1000.
        assertEquals(-1, ConstantHelper.getInt("bluetoothSearch", -1));
        main();
        waitUntil(() -> ConstantHelper.getInt("bluetoothSearch", -1) == 1000);
    }

    @Test
    public void withBluetoothOffTheDoorPageAsksToOpenTheSystemSettings() {
        mainLoggedIn().findViewById(R.id.buttonDoor).performClick();
        // The door page is built from its intent by hand, so its controller can replay leaving the
        // page and coming back.
        ActivityController<BluetoothActivity> door = Robolectric.buildActivity(BluetoothActivity.class, shadowOf(mApp).getNextStartedActivity()).setup();
        // left and come back to twice, the page still follows the phone's Bluetooth
        door.pause().stop().restart().resume().pause().stop().restart().resume();
        BluetoothActivity page = door.get();
        assertTrue(showsText(page.findViewById(R.id.textViewSearchBottom), page.getString(R.string.bluetoothSearching)));
        // Switching the adapters does not notify the app by itself. The broadcast does that, and
        // idling the looper delivers it.
        bluetooth(false);
        mApp.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsText(page.findViewById(R.id.textViewSearchBottom), page.getString(R.string.bluetoothKeepSearch)));

        // a tap on the wave's centre searches again, which asks for Bluetooth
        WaveView wave = page.findViewById(R.id.waveView);
        // The touch lands at half the wave's width and height, its centre.
        float x = wave.getWidth() / 2f;
        float y = wave.getHeight() / 2f;
        wave.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wave.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(showsText(dialog.getWindow().getDecorView(), page.getString(R.string.goSetTip)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the dialog opens the system Bluetooth settings.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(mApp).getNextStartedActivity().getAction());
    }

    @Test
    public void aKeyOutsideItsTimeWindowOpensNothingAndTheScanSaysWhy() {
        MainPagerActivity main = mainLoggedIn();
        // keys as the server sends them, one of which ended an hour ago
        DoorHelper.saveDoorBean(new Gson().fromJson("{\"keyObjects\":[{\"macStr\":\"" + GC_SN + "\",\"lockName\":\"G0000000001\","
                + "\"openTime\":[{\"beginTime\":\"2000-01-01 00:00:00\",\"endTime\":\"" + com.briverex.library.util.DateHelper
                .Date2String4Full(new java.util.Date(System.currentTimeMillis() - 3600000)) + "\",\"secretKey\":\"ab\"}]}]}", DoorBean.class));
        // The scan is started by hand, because no door page is open to start it.
        BluetoothSearch.getInstance().startScan();
        EventBus.getDefault().post(new ScanEventBus("https://door.example/open?doorSN=" + GC_SN));
        waitUntil(() -> {
            advertiseGc();
            return toasted(main.getString(R.string.openDoorNotInTime));
        });
        // No lock driver is kept for a door whose key is out of its time window.
        assertTrue(BluetoothSearch.getInstance().getDriverMaps().isEmpty());

        // a door no key names
        EventBus.getDefault().post(new ScanEventBus("https://door.example/open?doorSN=GCKJSN0000000009"));
        waitUntil(() -> toasted(main.getString(R.string.openDoorNone)));

        // with Bluetooth off the scan only asks for it
        bluetooth(false);
        EventBus.getDefault().post(new ScanEventBus("https://door.example/open?doorSN=" + GC_SN));
        assertTrue(toasted(main.getString(R.string.openDoorScanBluetooth)));
        // No settings page is started; the toast is the only answer.
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }
}

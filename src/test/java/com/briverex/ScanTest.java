package com.briverex;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.ordermeetingconfirm.MeetingConfirmActivity;
import com.briverex.business.pclogin.PcLoginActivity;
import com.briverex.business.printtask.PrintTaskActivity;
import com.briverex.library.AppConfigInfo;
import com.briverex.service.scancode.ScanActivity;
import com.briverex.service.scancode.eventbus.ScanEventBus;
import com.briverex.service.scancode.scan.ScannerView;
import com.briverex.service.scancode.scanresult.ScanResultActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import cn.com.milevia.rfBleService.BleService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SCAN-1, SCAN-2 and USER-6: scanning a code with the camera, the dispatch of what was scanned, PC login. */
public class ScanTest extends AppCase {

    private Application mApp;
    private ActivityController<MainPagerActivity> mMainController;
    private MainPagerActivity mMain;

    @Before
    public void logInToMain() throws ReflectiveOperationException {
        // A test build is a debug build: the analytics jar, whose classes the JVM cannot verify, stays off.
        Field debug = AppConfigInfo.class.getDeclaredField("sDebug");
        debug.setAccessible(true);
        debug.set(null, true);
        mApp = RuntimeEnvironment.getApplication();
        // The main page binds the LF door service whenever Bluetooth is on (a scan turns it on).
        BleService service = Robolectric.buildService(BleService.class).create().get();
        shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(new Intent(mApp, BleService.class),
                new ComponentName(mApp, BleService.class), service.onBind(null));
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        mMainController = Robolectric.buildActivity(MainPagerActivity.class).setup();
        mMain = mMainController.get();
        while (shadowOf(mApp).getNextStartedActivity() != null) {
            // drop the permission request
        }
    }

    @After
    public void closeMain() {
        // takes its subscribers off the app-wide event bus
        mMainController.pause().stop().destroy();
    }

    private ScanActivity openScan() {
        mMain.findViewById(R.id.imageViewScan).performClick();
        return startNext(ScanActivity.class);
    }

    /** What the decoder hands the scan page for a code. */
    private static void scanned(ScanActivity scan, String text) {
        scan.onScannerCompletion(new Result(text, null, null, BarcodeFormat.QR_CODE), null, null);
    }

    /** A camera preview frame (NV21) of a white scene with the QR code of the text in its middle. */
    private static byte[] frameWithCode(String text, int width, int height) throws WriterException {
        int side = Math.min(width, height) / 3;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                Collections.singletonMap(EncodeHintType.MARGIN, 1));
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, width * height, (byte) 255);
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** The class of the next screen the app started, waiting for it a while. */
    private String next() {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(mApp).getNextStartedActivity()) != null);
        return intent[0].getComponent().getClassName();
    }

    private void dispatch(String code) {
        EventBus.getDefault().post(new ScanEventBus(code));
    }

    @Test
    public void theCameraReadsAPcLoginCodeAndTheScanOpensItsPage() throws Exception {
        ScanActivity scan = openScan();
        ScannerView view = scan.findViewById(R.id.scan_view);
        // the preview surface comes up
        view.surfaceCreated(null);
        Field field = ScannerView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(view);
        assertNotNull(camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frameWithCode("https://www.example.com/downloadApp.html?time=20261217A",
                size.width, size.height));
        waitUntil(scan::isFinishing);
        PcLoginActivity page = startNext(PcLoginActivity.class);
        assertTrue(showsText(page.getWindow().getDecorView(), page.getString(R.string.pcLoginTitle)));
    }

    @Test
    public void aScannedPcCodeLogsInOnThePcOrBindsTheAccount() {
        dispatch("https://www.example.com/downloadApp.html?time=T1");
        PcLoginActivity login = startNext(PcLoginActivity.class);
        login.findViewById(R.id.progressButtonLogin).performClick();
        waitUntil(login::isFinishing);
        JsonObject ticket = sServer.pcTicket("T1");
        assertTrue(ticket.get("company").isJsonNull());

        dispatch("https://www.example.com/downloadApp.html?time=T2&company=1&companyName=Acme");
        PcLoginActivity bind = startNext(PcLoginActivity.class);
        assertTrue(showsText(bind.getWindow().getDecorView(), bind.getString(R.string.pcLoginBindTitle, "Acme")));
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.progressButtonLogin).performClick();
        waitUntil(bind::isFinishing);
        assertEquals("1", sServer.pcTicket("T2").get("company").getAsString());
        assertEquals(ticket.get("userId"), sServer.pcTicket("T2").get("userId"));
    }

    @Test
    public void anUnrecognisedCodeShowsTheScanResultPage() {
        ScanActivity scan = openScan();
        scanned(scan, "hello world");
        assertTrue(scan.isFinishing());
        ScanResultActivity page = startNext(ScanResultActivity.class);
        assertTrue(showsText(page.getWindow().getDecorView(), page.getString(R.string.scanResult)));
        assertTrue(showsText(page.getWindow().getDecorView(), page.getString(R.string.label_scan_content)));
    }

    @Test
    public void eachKindOfCodeGoesWhereItBelongs() {
        String error = ScanResultActivity.class.getName();
        // a print station with no unpaid print order: its print task page
        dispatch("https://print.example.com/isecstar.php?stationId=5");
        assertEquals(PrintTaskActivity.class.getName(), next());
        // a meeting room's panel code: the booking page; without its panel's mac: the error page
        dispatch("wisdom://meetingroom?roomId=11&startTime=2030-01-01%2010:00:00&endTime=2030-01-01%2011:00:00&mac=AA00");
        assertEquals(MeetingConfirmActivity.class.getName(), next());
        dispatch("wisdom://meetingroom?roomId=11&startTime=2030-01-01%2010:00:00&endTime=2030-01-01%2011:00:00");
        assertEquals(error, next());
        // a door code through the server
        dispatch("https://www.example.com/wisdom.lock.api/hardware-lock-wisdom?sn=LF20190001");
        waitUntil(() -> toasted(mMain.getString(R.string.openDoorSuccess)));
        // a GC door code without a serial says so, then falls through to the error page
        dispatch("https://www.example.com/wisdom.lock.api/hardware-lock-gancheng");
        assertTrue(toasted(mMain.getString(R.string.openDoorScanError)));
        assertEquals(error, next());
        // an LF code of two parts, a PC code without its time, and nothing at all
        for (String code : new String[]{"lf;LF20190001", "https://www.example.com/downloadApp.html?time=", ""}) {
            dispatch(code);
            assertEquals(code, error, next());
        }
        assertNull(shadowOf(mApp).getNextStartedActivity());
        assertFalse(mMain.isFinishing());
    }
}

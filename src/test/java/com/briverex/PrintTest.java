/*
 * Robolectric tests that drive the app from the splash through login to the print home web page,
 * then stand in for that page's script and links. They call the JavaScript bridge object or feed a
 * link to the page's WebViewClient, then check which native page starts and what URL it loads. The
 * helpers chain together: openMainLoggedIn feeds openPrintHome, and webView, url, bridge and
 * follow all reach the first fragment's WebView. freshProcess resets the AppInfo session and the
 * default EventBus before each test, because both outlive a test's application.
 */
package com.briverex;

import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.mainsplash.SplashActivity;
import com.briverex.business.pdf.PdfActivity;
import com.briverex.business.print.PrintActivity;
import com.briverex.business.printhistory.PrintHistoryActivity;
import com.briverex.business.printscan.PrintScanActivity;
import com.briverex.business.printscan.PrintScanFragment;
import com.briverex.business.printtask.PrintTaskActivity;
import com.briverex.business.filepicker.FilePickerActivity;
import com.briverex.core.PrintJumpHelper;
import com.briverex.service.scancode.ScanActivity;
import com.briverex.view.webview.BaseWebViewFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.joanzapata.pdfview.PDFView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PRT-1, PRT-2, PRT-5, PRT-6, PRT-7: the print home and the web pages it leads to. */
public class PrintTest extends AppCase {

    /**
     * Every expected URL is built from this base plus a page name, e.g. HOME +
     * "history.html?type=1".
     */
    static final String HOME = "https://m.print-service.example/print/";

    @Before
    public void newProcess() throws ReflectiveOperationException {
        freshProcess();
    }

    /** AppInfo and EventBus outlive each test's application, as they outlive no process. */
    static void freshProcess() throws ReflectiveOperationException {
        // Clears the session left in the singleton by an earlier test's login.
        AppInfo.getInstance().setSessionId("");
        // EventBus.getDefault creates a new bus when defaultInstance is null, so nulling this
        // static field drops subscribers registered by activities of earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // The first null is the target object, which a static field ignores.
        bus.set(null, null);
    }

    // ---------------------------------------------------------------- helpers

    static MainPagerActivity openMainLoggedIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts the main page only as it finishes, so the main page is taken from the
        // started queue once the splash is finishing.
        waitUntil(splash::isFinishing);
        MainPagerActivity main = startNext(MainPagerActivity.class);
        // Drops whatever the splash and main page queued on the way, so the next started page a
        // caller checks is one its own step caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        return main;
    }

    /** Taps the print app in the home grid. */
    static PrintActivity openPrintHome(MainPagerActivity main) {
        RecyclerView apps = main.findViewById(R.id.recyclerViewApp);
        // The app grid fills asynchronously, and more than one cell means it has loaded.
        waitUntil(() -> apps.getChildCount() > 1);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Clicks each cell whose subtree shows the print app's label; if none does, nothing starts
        // and startNext below has no page to return.
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (showsText(apps.getChildAt(i), "文印服务")) {
                apps.getChildAt(i).performClick();
            }
        }
        return startNext(PrintActivity.class);
    }

    static WebView webView(FragmentActivity page) {
        // Assumes the page's first fragment is a BaseWebViewFragment; any other fragment fails
        // with a ClassCastException.
        return ((BaseWebViewFragment) page.getSupportFragmentManager().getFragments().get(0)).getWebViewFragment().getWebView();
    }

    static String url(FragmentActivity page) {
        // The last URL handed to the shadow WebView, not a live page, so query strings such as
        // stationId= appear exactly as the app built them.
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    /** The object the page's script reaches as jumpObj. */
    @SuppressWarnings("unchecked")
    static <T> T bridge(FragmentActivity page) {
        // The caller's target type picks T, e.g. PrintJumpHelper on the print home or
        // PrintScanFragment.ScanJump on the scan page; a mismatch fails at the caller's
        // assignment.
        return (T) shadowOf(webView(page)).getJavascriptInterface("jumpObj");
    }

    /** A link the page follows. */
    static void follow(FragmentActivity page, String link) {
        WebView web = webView(page);
        // Calls the client directly, as a navigation would, so the app's own client decides which
        // native page a link opens.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    static void scan(String text) {
        ScanActivity scan = startNext(ScanActivity.class);
        // Hands a decoded result straight to the scan page, skipping the camera; only the text is
        // filled in.
        scan.onScannerCompletion(new Result(text, null, null, BarcodeFormat.QR_CODE), null, null);
        waitUntil(scan::isFinishing);
    }

    static String string(int id, Object... args) {
        // Formats a resource string, e.g. downloadSuccess with the saved file's path.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static PrintScanActivity openScanToPrint() {
        PrintActivity print = openPrintHome(openMainLoggedIn());
        follow(print, HOME + "scanning_home.html");
        return startNext(PrintScanActivity.class);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void thePrintAppOpensThePrintHomeWhoseScriptOpensThePickerAndTheScanner() {
        PrintActivity print = openPrintHome(openMainLoggedIn());
        assertEquals(HOME + "print_new_home.html", url(print));
        PrintJumpHelper jump = bridge(print);
        jump.getJump();
        startNext(FilePickerActivity.class);
        jump.getScanJump();
        startNext(ScanActivity.class);
    }

    @Test
    public void aPrintTaskOpensFromTheTaskLinkAndFromAScannedStationCode() {
        PrintActivity print = openPrintHome(openMainLoggedIn());
        follow(print, HOME + "print_set_task.html");
        // Opened from a plain link, the task page gets an empty stationId.
        assertEquals(HOME + "print_set_task.html?stationId=", url(startNext(PrintTaskActivity.class)));

        ((PrintJumpHelper) bridge(print)).setScanJump();
        scan("https://print.example/isecstar.php?stationId=7");
        // The task page starts asynchronously after the scan page finishes, so the test waits for
        // it to be queued.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PrintTaskActivity task = startNext(PrintTaskActivity.class);
        // The station id from the scanned URL, 7, is carried into the task page's URL.
        assertEquals(HOME + "print_set_task.html?stationId=7", url(task));
        // The task page picks its files as the print home does.
        ((PrintJumpHelper) bridge(task)).getJump();
        startNext(FilePickerActivity.class);
    }

    @Test
    public void theHistoryLinkOpensTheHistoryPage() {
        PrintActivity print = openPrintHome(openMainLoggedIn());
        follow(print, HOME + "history.html?type=1");
        assertEquals(HOME + "history.html?type=1", url(startNext(PrintHistoryActivity.class)));
    }

    @Test
    public void theScanToPrintPageSavesAFile() {
        PrintScanActivity page = openScanToPrint();
        assertEquals(HOME + "scanning_home.html", url(page));
        PrintScanFragment.ScanJump jump = bridge(page);
        // The file is served by the test's local server.
        jump.downFile("http://127.0.0.1:" + sServer.port() + "/static/scan-sample.pdf");
        // The downloading toast appears at once, before the download completes.
        assertTrue(toasted(string(R.string.downing)));
        File saved = new File(Environment.getExternalStorageDirectory(), "wisdom/download/scan-sample.pdf");
        // The success toast names the full saved path, so waiting for it also pins the folder and
        // file name.
        waitUntil(() -> toasted(string(R.string.downloadSuccess, saved.getPath())));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aPdfFromTheScanToPrintPageOpensInThePdfViewer() {
        PrintScanActivity page = openScanToPrint();
        PrintScanFragment.ScanJump jump = bridge(page);
        // The second argument is the title to show; the file name on disk still comes from the
        // URL.
        jump.viewPdf("http://127.0.0.1:" + sServer.port() + "/static/scan-sample.pdf", "Scan 1.pdf");
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PdfActivity pdf = startNext(PdfActivity.class);
        assertTrue(showsText(pdf.getWindow().getDecorView(), "Scan 1.pdf"));
        PDFView view = pdf.findViewById(R.id.pdfView);
        // The viewer's file is named from the URL under wisdom/pdf, not from the title "Scan
        // 1.pdf".
        assertEquals(new File(Environment.getExternalStorageDirectory(), "wisdom/pdf/scan-sample.pdf"), view.getFile());
        assertTrue(view.getFile().length() > 0);
    }
}

/*
 * Robolectric tests of the print flow: picking photos and documents, uploading them as a print
 * job, and paying, deleting and reaching print orders. MediaRows stands behind the media queries,
 * and pdf and photo write real files on external storage, then insert the rows the picker lists.
 * The helpers open the picker through the print page's script bridge, tap rows in the picker's
 * tabs, press OK and fire the page-finished callback so the app hands the files to the submit
 * page. Order data is checked through OrderModel with blocking calls, and ParkModel's upload call
 * creates an order without the screens. Each test starts from the setup in newProcess: a fresh
 * process state, no picker selections, the media provider and a bindable Bluetooth service.
 */
package com.briverex;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.briverex.arouter.OrderRouter;
import com.briverex.bean.business.PrintSubmitBean;
import com.briverex.bean.business.order.OrderDetailBean;
import com.briverex.bean.business.order.OrderListBean;
import com.briverex.business.filepicker.DocFileFragment;
import com.briverex.business.filepicker.FilePickerActivity;
import com.briverex.business.filepicker.PhotoPickerFragment;
import com.briverex.business.order.OrderActivity;
import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.print.PrintActivity;
import com.briverex.business.printdetail.PrintDetailActivity;
import com.briverex.business.printpay.PrintPayActivity;
import com.briverex.business.printpay.PrintPayFragment;
import com.briverex.business.printsubmit.PrintSubmitActivity;
import com.briverex.business.printsubmit.PrintSubmitFragment;
import com.briverex.business.printsuccess.PrintSuccessActivity;
import com.briverex.business.printtask.PrintTaskActivity;
import com.briverex.core.PrintJumpHelper;
import com.briverex.eventbus.PayEvent;
import com.briverex.library.android.ActivityGroupManager;
import com.briverex.library.net.RetrofitHelper;
import com.briverex.model.OrderModel;
import com.briverex.model.ParkModel;
import com.google.common.collect.Maps;

import cn.com.milevia.rfBleService.BleService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import static com.briverex.PrintTest.bridge;
import static com.briverex.PrintTest.openMainLoggedIn;
import static com.briverex.PrintTest.openPrintHome;
import static com.briverex.PrintTest.string;
import static com.briverex.PrintTest.url;
import static com.briverex.PrintTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PRT-3, PRT-4, PRT-8, PRT-9, PRT-10: picking and uploading files, and the print orders. */
public class PrintOrderTest extends AppCase {

    /**
     * A long, so sizes such as 12 * MB = 12,582,912 bytes keep long arithmetic.
     */
    private static final long MB = 1024 * 1024;

    /** The phone's media store: the rows the tests insert. */
    public static class MediaRows extends ContentProvider {
        /**
         * Rows per URI in insert order; repeated inserts are all kept, even with the same ID.
         */
        private final Map<Uri, List<ContentValues>> mRows = Maps.newHashMap();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // projection must not be null: the cursor and each row are built from it.
            MatrixCursor cursor = new MatrixCursor(projection);
            List<ContentValues> rows = mRows.get(uri);
            // Walks from the last row back, so the newest insert comes first; an unknown URI
            // starts at -1 and gives an empty cursor. Selection, arguments and sort order are
            // ignored.
            for (int i = rows == null ? -1 : rows.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // A column that was never put comes back as null.
                    row[c] = rows.get(i).get(projection[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            mRows.computeIfAbsent(uri, u -> new ArrayList<>()).add(values);
            // Gives back the table URI itself, not one for the new row.
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void newProcess() throws ReflectiveOperationException {
        PrintTest.freshProcess();
        droidninja.filepicker.PickerManager.getInstance().clearSelections();
        // media is the MediaStore authority, so the picker's queries reach MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        // The main page binds the LF door service whenever Bluetooth is on (a scan turns it on).
        Application app = RuntimeEnvironment.getApplication();
        // Any bindService for that intent then gets the binder of a created BleService.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BleService.class),
                new ComponentName(app, BleService.class), Robolectric.buildService(BleService.class).create().get().onBind(null));
    }

    // ---------------------------------------------------------------- the phone's files

    /** A PDF of the given pages, padded to at least minSize bytes. */
    private static File pdf(String name, int pages, long minSize) throws IOException {
        // One object line per page: pages 3 gives objects 1, 2 and 3.
        StringBuilder text = new StringBuilder("%PDF-1.4\n");
        for (int i = 0; i < pages; i++) {
            text.append(i + 1).append(" 0 obj << /Type /Page >> endobj\n");
        }
        File file = new File(Environment.getExternalStorageDirectory(), "Documents/" + name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // ISO-8859-1 writes one byte per character: a 1-page file is 9 + 33 = 42 bytes before
            // padding.
            out.write(text.toString().getBytes("ISO-8859-1"));
            // Pads with zero bytes up to minSize; a smaller minSize, such as 0, keeps the written
            // length.
            out.setLength(Math.max(minSize, out.length()));
        }
        ContentValues row = new ContentValues();
        // The ID comes from the name's hash, so the same name gives the same ID.
        row.put(MediaStore.Files.FileColumns._ID, name.hashCode());
        row.put(MediaStore.Files.FileColumns.DATA, file.getPath());
        // SIZE is read after padding, so the picker sees the padded length.
        row.put(MediaStore.Files.FileColumns.SIZE, file.length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        return file;
    }

    /** A photo, padded to at least minSize bytes. */
    private static File photo(String name, long minSize) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 x 30 JPEG at quality 90, padded afterwards like the PDFs.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(Math.max(minSize, out.length()));
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media._ID, name.hashCode());
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        // Both photos share one bucket, so the photo tab shows them in one album.
        row.put(MediaStore.Images.Media.BUCKET_ID, "dcim");
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "DCIM");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    // ---------------------------------------------------------------- helpers

    private static View find(View view, int id) {
        // Only a shown view matches, so a hidden view with the same id is skipped and its children
        // are still searched.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static FilePickerActivity openPicker() {
        // Logged in, through the print home, to the picker.
        return openPicker(openPrintHome(openMainLoggedIn()));
    }

    /** The picker that the page's script opens. */
    private static FilePickerActivity openPicker(FragmentActivity page) {
        ((PrintJumpHelper) bridge(page)).getJump();
        FilePickerActivity picker = startNext(FilePickerActivity.class);
        // The picker is ready once its progress bar is gone, which means the files have loaded.
        waitUntil(() -> !picker.findViewById(R.id.progressBar).isShown());
        return picker;
    }

    private static RecyclerView tab(FilePickerActivity picker, String title) {
        // Tab pages are child fragments of the picker's own fragments, so both levels are walked.
        for (Fragment host : picker.getSupportFragmentManager().getFragments()) {
            for (Fragment page : host.getChildFragmentManager().getFragments()) {
                // && binds tighter than ||: a null title matches the photo page, any other title
                // matches the document page with that type title.
                if (page instanceof PhotoPickerFragment && title == null
                        || page instanceof DocFileFragment && ((DocFileFragment) page).getFileType().title.equals(title)) {
                    return page.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Taps the row of the tab that shows this file name (the photo tab when title is null). */
    private static void pick(FilePickerActivity picker, String title, String name) {
        RecyclerView list = tab(picker, title);
        // Waits for rows because the tab fills after it opens.
        waitUntil(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // With a null title the first row is tapped whatever its name.
            if (title == null || showsText(row, name)) {
                row.performClick();
                return;
            }
        }
        // Thrown when no row shows the name, rows not laid out included.
        throw new AssertionError("no row " + name);
    }

    private static void pressOk(FilePickerActivity picker) {
        // Clears earlier starts so the next read sees only what OK starts, or nothing when OK is
        // refused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        picker.findViewById(R.id.textViewOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page has loaded: the app hands it the files. */
    private static String pageLoaded(PrintSubmitActivity submit) {
        WebView web = webView(submit);
        // Calls the client's onPageFinished directly, as a finished page load would; the app then
        // loads its script call into the web view.
        shadowOf(web).getWebViewClient().onPageFinished(web, url(submit));
        // Returns the URL the web view holds afterwards; tests read the script call from it.
        return url(submit);
    }

    private static PrintSubmitActivity submitPage(String pdfName, int pages) throws IOException {
        // Zero minSize keeps the file unpadded.
        pdf(pdfName, pages, 0);
        FilePickerActivity picker = openPicker();
        pick(picker, "PDF", pdfName);
        pressOk(picker);
        return startNext(PrintSubmitActivity.class);
    }

    /**
     * JSON upload options; %s fills pageType, where "" sets no range and "5-9" asks for pages the
     * file does not have. copies is "2", which the upload test checks as the task's print count.
     */
    private static final String OPTIONS = "{\"copies\":\"2\",\"color\":\"1\",\"pageType\":\"%s\",\"orientation\":\"1\",\"doublePrint\":\"1\"}";

    private static List<OrderListBean> unpaidPrintOrders() {
        // blockingFirst waits for the first answer, then unwraps the list inside it.
        return OrderModel.getInstance().getOrderList(4, "", 0, 10, 0).blockingFirst()
                .getResultModel().getResponseData().getQuery();
    }

    private static OrderDetailBean detail(String billNo) {
        // Unwrapped the same way as the list, for one bill number.
        return OrderModel.getInstance().getOrderDetail(billNo).blockingFirst().getResultModel().getResponseData().getQuery();
    }

    /** The user's open print order, made through the app's own upload call. */
    private static OrderListBean unpaidOrder() throws IOException {
        // Upload parts are keyed by name; addUploadBody adds the file.
        Map<String, RequestBody> parts = Maps.newHashMap();
        RetrofitHelper.addUploadBody(pdf("setup.pdf", 2, 0), parts);
        PrintSubmitBean options = new PrintSubmitBean();
        options.setCopies("1");
        options.setColor("1");
        // Blocks until the upload answers, so the order exists before the list is read.
        ParkModel.getInstance().uploadPrintFile(parts, AppInfo.getInstance().getSessionId(),
                AppInfo.getInstance().getUserId(), options).blockingFirst();
        // The first order of the list is taken as the one just made.
        return unpaidPrintOrders().get(0);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void photosAndDocumentsArePickedInTabsAndDocumentsSearched() throws IOException {
        File photo = photo("IMG_0001.jpg", 0);
        pdf("report.pdf", 1, 0);
        File budget = pdf("budget-2026.pdf", 1, 0);
        FilePickerActivity picker = openPicker();
        // The five tab titles the picker shows.
        for (String type : new String[]{"Images", "Word", "PDF", "PPT", "Excel"}) {
            assertTrue(showsText(picker.findViewById(R.id.commonTabLayout), type));
        }

        // Photo tab: with a null title the first photo row is tapped.
        pick(picker, null, photo.getName());
        ((ViewPager) picker.findViewById(R.id.viewPager)).setCurrentItem(2);
        RecyclerView pdfs = tab(picker, "PDF");
        // Both PDFs are listed before the search.
        waitUntil(() -> pdfs.getChildCount() == 2);
        EditText search = picker.findViewById(R.id.editTextSearch);
        search.setText("budget");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search keeps only the name that holds the key.
        waitUntil(() -> pdfs.getChildCount() == 1 && showsText(pdfs, budget.getName()));
        pick(picker, "PDF", budget.getName());
        // The count line shows the file number and the summed size of both picks.
        assertTrue(showsText(picker.findViewById(R.id.textViewCount), "2 files, " + android.text.format.Formatter
                .formatShortFileSize(picker, photo.length() + budget.length())));

        pressOk(picker);
        PrintSubmitActivity submit = startNext(PrintSubmitActivity.class);
        // Names are joined by &&&, with the document first and the photo second, though the photo
        // was picked first.
        assertTrue(pageLoaded(submit).endsWith("','1&&&2','budget-2026.pdf&&&IMG_0001.jpg','3&&&1')"));
    }

    /** A PDF of 12 MB: the app lets up to 15 MB through, and so does the server. */
    @Test
    public void theChosenFilesAreUploadedAsAPrintJob() throws IOException {
        // 12 * MB = 12,582,912 bytes, under the 15 MB limit.
        pdf("thesis.pdf", 3, 12 * MB);
        FilePickerActivity picker = openPicker();
        pick(picker, "PDF", "thesis.pdf");
        pressOk(picker);
        PrintSubmitActivity submit = startNext(PrintSubmitActivity.class);
        // The submit page's first script call passes a PNG data image.
        assertTrue(pageLoaded(submit).startsWith("javascript:imgObject('data:image/png;base64,"));
        ((PrintSubmitFragment.SubmitJump) bridge(submit)).upload("1", String.format(OPTIONS, ""));
        waitUntil(() -> toasted(string(R.string.printUploadSuccess)));
        // Waits for the start that follows the upload before building the pay page.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        startNext(PrintPayActivity.class);

        OrderDetailBean order = detail(unpaidPrintOrders().get(0).getBillNo());
        // The newest task is the last entry of the order's task list.
        OrderDetailBean.PrintTaskInfo task = order.getTaskInfo().get(order.getTaskInfo().size() - 1);
        assertEquals("thesis.pdf", task.getDocName());
        // The print count equals copies "2" from the options.
        assertEquals(2, task.getPrintNum());
    }

    @Test
    public void aPrintOrderShowsItsDetailAndCanBePaidUnpaidAndDeleted() throws IOException {
        openMainLoggedIn();
        // Made by the upload call, without the screens.
        OrderListBean order = unpaidOrder();
        OrderRouter.openOrderAll(4);
        OrderActivity orders = startNext(OrderActivity.class);
        // Waits until the list shows the order's pay button.
        waitUntil(() -> find(orders.getWindow().getDecorView(), R.id.textViewPay) != null);
        find(orders.getWindow().getDecorView(), R.id.textViewPay).performClick();
        PrintDetailActivity page = startNext(PrintDetailActivity.class);
        View root = page.getWindow().getDecorView();
        waitUntil(() -> find(root, R.id.textViewPayButton) != null);
        // The detail shows the number of the order made above.
        assertTrue(showsText(root, string(R.string.orderNumber, order.getBillNo())));

        // Paying opens the payment dialog.
        find(root, R.id.textViewPayButton).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.buttonOk).performClick();
        waitUntil(() -> !pay.isShowing());
        // The payment fails with the payError toast.
        assertTrue(toasted(string(R.string.payError)));
        // The order status stays 0 after the failed payment.
        assertEquals(0, detail(order.getBillNo()).getOrderStatus());

        find(root, R.id.textViewDelOrder).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitUntil(page::isFinishing);
        // The deleted order is gone from the list.
        assertTrue(unpaidPrintOrders().isEmpty());
    }

    @Test
    public void anUploadOpensThePayPageOfItsOrderWhichTakesThePaymentAndAPaidOrderLeadsToTheSuccessPage() throws IOException {
        PrintSubmitActivity submit = submitPage("menu.pdf", 1);
        // The upload is called only after the page has loaded.
        pageLoaded(submit);
        ((PrintSubmitFragment.SubmitJump) bridge(submit)).upload("1", String.format(OPTIONS, ""));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PrintPayActivity page = startNext(PrintPayActivity.class);
        OrderListBean order = unpaidPrintOrders().get(0);
        // The pay page's URL carries the order's bill number.
        assertEquals("https://m.print-service.example/print/print_pay.html?billNo=" + order.getBillNo(), url(page));
        // The picker and the submit page close.
        assertTrue(submit.isFinishing());
        // ActivityGroupManager lists the open pages; no picker remains.
        for (Activity open : ActivityGroupManager.getActivityList()) {
            assertFalse(open instanceof FilePickerActivity);
        }
        ((PrintPayFragment.PayJump) bridge(page)).pay(order.getBillNo(), order.getTotalFee());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        // The dialog shows the order's total in the payYan format.
        assertTrue(showsText(pay.findViewById(R.id.textViewPayCount), string(R.string.payYan, order.getTotalFee())));
        pay.findViewById(R.id.buttonOk).performClick();
        waitUntil(() -> !pay.isShowing());
        assertTrue(toasted(string(R.string.payError)));
        // A failed payment starts no page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // PRT-10: a payment the payment app reports as made (the stand-in never does).
        EventBus.getDefault().post(new PayEvent(true));
        // A successful payment event replaces the pay page with the success page.
        PrintSuccessActivity success = startNext(PrintSuccessActivity.class);
        assertTrue(page.isFinishing());
        success.findViewById(R.id.textViewReturn).performClick();
        // Return leads back to the print home.
        startNext(PrintActivity.class);
    }

    @Test
    public void filesPickedOnATaskPageOpenTheSubmitPageOnce() throws IOException {
        pdf("task.pdf", 1, 0);
        MainPagerActivity main = openMainLoggedIn();
        // Unpaid orders would divert the station scan to the order list, as the last test shows,
        // so all are deleted first.
        for (OrderListBean order : unpaidPrintOrders()) {
            OrderModel.getInstance().delOrder(order.getBillNo()).blockingFirst();
        }
        // A station code scanned on the park home opens the task page with no print home below it.
        main.findViewById(R.id.imageViewScan).performClick();
        PrintTest.scan("https://print.example/isecstar.php?stationId=2");
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The picker is opened from the task page that the scan started.
        FilePickerActivity picker = openPicker(startNext(PrintTaskActivity.class));
        pick(picker, "PDF", "task.pdf");
        pressOk(picker);
        startNext(PrintSubmitActivity.class);
        // A task page above the print home: one submit page still.
        PrintActivity print = openPrintHome(main);
        // Follows the print home to the task-setting page, which opens a second task page.
        PrintTest.follow(print, PrintTest.HOME + "print_set_task.html");
        picker = openPicker(startNext(PrintTaskActivity.class));
        pick(picker, "PDF", "task.pdf");
        pressOk(picker);
        startNext(PrintSubmitActivity.class);
        // Nothing after the single submit page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNewPrintPickStartsWithNothingSelected() throws IOException {
        pdf("first.pdf", 1, 0);
        pdf("second.pdf", 1, 0);
        pdf("third.pdf", 1, 0);
        PrintActivity print = openPrintHome(openMainLoggedIn());
        FilePickerActivity picker = openPicker(print);
        pick(picker, "PDF", "first.pdf");
        pick(picker, "PDF", "second.pdf");
        pressOk(picker);
        PrintSubmitActivity submit = startNext(PrintSubmitActivity.class);
        pageLoaded(submit);
        ((PrintSubmitFragment.SubmitJump) bridge(submit)).upload("1&&&2", String.format(OPTIONS, ""));
        waitUntil(() -> toasted(string(R.string.printUploadSuccess)));
        // Clears what the upload started, so the next picker is the next started page.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        picker = openPicker(print);
        pick(picker, "PDF", "third.pdf");
        pressOk(picker);
        // The second submit page lists only the third file, so the first pick's selections did not
        // carry over.
        assertTrue(pageLoaded(startNext(PrintSubmitActivity.class)).endsWith("','1','third.pdf','3')"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void theChosenFilesMayTakeUpTo15MbInAll() throws IOException {
        // 7 MB + 8 MB = 15,728,640 bytes, exactly the limit.
        File photo = photo("IMG_big.jpg", 7 * MB);
        pdf("big.pdf", 1, 8 * MB);
        pdf("small.pdf", 1, 0);
        FilePickerActivity picker = openPicker();
        pick(picker, null, photo.getName());
        pick(picker, "PDF", "big.pdf");
        pressOk(picker);
        // At exactly 15 MB OK still opens the submit page.
        startNext(PrintSubmitActivity.class);

        // The picker stays open, so a third file is added to the two picks.
        pick(picker, "PDF", "small.pdf");
        pressOk(picker);
        // 42 more bytes go over the limit: the size toast shows.
        assertTrue(toasted(string(R.string.uploadFizeSize)));
        // The refused OK starts no page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anUploadTheServerRefusesIsToldAndTheFilesStay() throws IOException {
        PrintSubmitActivity submit = submitPage("short.pdf", 2);
        pageLoaded(submit);
        ((PrintSubmitFragment.SubmitJump) bridge(submit)).upload("1", String.format(OPTIONS, "5-9"));
        // The server's refusal is shown as a toast.
        waitUntil(() -> toasted("打印页码范围无效"));
        // The submit page stays open, so the files are kept.
        assertFalse(submit.isFinishing());
        for (OrderListBean order : unpaidPrintOrders()) {
            for (OrderDetailBean.PrintTaskInfo task : detail(order.getBillNo()).getTaskInfo()) {
                // No order holds the refused file.
                assertFalse(task.getDocName().equals("short.pdf"));
            }
        }
    }

    @Test
    public void aStationCodeLeadsToTheUnpaidPrintOrdersWhileThereAreAny() throws IOException {
        PrintActivity print = openPrintHome(openMainLoggedIn());
        // Made after the print home opens, so one unpaid order exists at the scan.
        unpaidOrder();
        ((PrintJumpHelper) bridge(print)).setScanJump();
        PrintTest.scan("https://print.example/isecstar.php?stationId=7");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog says there are unpaid orders.
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.printHasNoPayOrder)));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted before the started page is read.
        shadowOf(Looper.getMainLooper()).idle();
        startNext(OrderActivity.class);
        // Only the order list starts.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

/*
 * These tests drive the app under Robolectric. They open web pages from the about page, the repair
 * page and the park home list, then check the URL the WebView loaded last and the toolbar title.
 * WebView client callbacks (onReceivedTitle, shouldOverrideUrlLoading, onPageFinished) are called
 * directly on the shadow rather than fired by a real page load, so each test sets the order of
 * events itself. Helpers walk view trees for the first view of a type and read private fields by
 * reflection to inspect the share panel. Dialogs are reached with ShadowDialog.getLatestDialog, so
 * each check sees the dialog shown most recently.
 */
package com.briverex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.briverex.arouter.AppRouter;
import com.briverex.arouter.UserRouter;
import com.briverex.business.appsrepair.RepairActivity;
import com.briverex.business.findactivity.FindActivityActivity;
import com.briverex.business.findserver.FindServerActivity;
import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.settingabout.SettingAboutActivity;
import com.briverex.business.webview.WebViewActivity;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.webview.BaseWebView;
import com.briverex.library.share.view.ShareView;
import com.briverex.view.ToolbarImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WEB-1 to WEB-4, PARK-2 and PARK-3: web pages, their share button, tel: links, the session hand-over. */
public class WebTest extends AppCase {

    /**
     * Compared as an exact string, double slash included, with the URL the privacy page loads and
     * with the URL passed to onPageFinished in the session test.
     */
    private static final String PRIVACY_URL = "https://m.shop.example//register/termsAnotice.html";

    private static WebView webView(WebViewActivity page) {
        // BaseWebView wraps the platform WebView, and the shadow the tests query belongs to the
        // inner view returned by getWebView.
        return ((BaseWebView) page.findViewById(R.id.webView)).getWebView();
    }

    private static String toolbarTitle(WebViewActivity page) {
        // String.valueOf turns a null title into "null" instead of throwing, so a missing title
        // fails the assertion rather than crashing the test.
        return String.valueOf(((Toolbar) page.findViewById(R.id.toolBar)).getTitle());
    }

    /** Opens the privacy page from the about page, as the settings do. */
    private static WebViewActivity openPrivacy() {
        UserRouter.openSettingAbout();
        SettingAboutActivity about = startNext(SettingAboutActivity.class);
        // The about page may not have its row yet; clicking a null view would throw, so the wait
        // comes first.
        waitUntil(() -> about.findViewById(R.id.settingaboutPrivacyInfo) != null);
        click(about.findViewById(R.id.settingaboutPrivacyInfo));
        return startNext(WebViewActivity.class);
    }

    /** ButterKnife takes clicks again only once the main looper has run after one. */
    private static void click(View view) {
        view.performClick();
        // Idling runs the main-looper tasks the click posted, so dialogs dismissed or activities
        // started by it are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main page with the park home loaded from the stand-in. */
    private static RecyclerView parkHomeList(MainPagerActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerViewServer);
        // More than four rows means at least five, enough for the activities header at index 4
        // that parkHomeHeadersOpenTheFullLists clicks.
        waitUntil(() -> list.getAdapter().getItemCount() > 4);
        return list;
    }

    private static void clickRow(RecyclerView list, int position) {
        // A holder exists only for a row that has been laid out, so the list scrolls first and the
        // next line waits until the row is bound.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The first view of this class in the tree. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first and pre-order: the view itself is checked before its children, and children
        // in index order, so the first match in that order wins; null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void thePrivacyPageShowsItsTitleAndUrl() {
        WebViewActivity page = openPrivacy();
        // The page may start loading after the activity starts, so the URL is awaited before it is
        // compared.
        waitUntil(() -> shadowOf(webView(page)).getLastLoadedUrl() != null);
        assertEquals(PRIVACY_URL, shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals(page.getString(R.string.setPrivacyDeal), toolbarTitle(page));
    }

    @Test
    public void theToolbarFollowsThePageTitleOnlyWhenAsked() {
        WebViewActivity privacy = openPrivacy();
        WebView privacyView = webView(privacy);
        // The page title is delivered as if the page had loaded; the privacy page keeps its fixed
        // title, so it does not follow page titles.
        shadowOf(privacyView).getWebChromeClient().onReceivedTitle(privacyView, "Terms and notice");
        assertEquals(privacy.getString(R.string.setPrivacyDeal), toolbarTitle(privacy));

        // The repair history asks for the page's own title.
        AppRouter.openRepair();
        RepairActivity repair = startNext(RepairActivity.class);
        // The history button is taken as the first ToolbarImageView in the repair toolbar.
        click(find(repair.findViewById(R.id.toolBar), ToolbarImageView.class));
        WebViewActivity page = startNext(WebViewActivity.class);
        assertEquals(repair.getString(R.string.repairHistory), toolbarTitle(page));
        WebView view = webView(page);
        assertEquals("https://m.repairportal.example/repair/repair_list.html", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "My repairs");
        // Here onReceivedTitle does replace the toolbar title, unlike the privacy page above.
        assertEquals("My repairs", toolbarTitle(page));
    }

    @Test
    public void parkHomeRowsAndBannersOpenTheirDetailWithSharing() {
        // setup() takes the activity through create, start, resume and visible, so the list can
        // lay out rows.
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        RecyclerView list = parkHomeList(main);
        // Rows: services header, 3 services, activities header, activities.
        clickRow(list, 1);
        WebViewActivity server = startNext(WebViewActivity.class);
        assertEquals(main.getString(R.string.detailServer), toolbarTitle(server));
        assertEquals("https://m.shop.example/service/service_detail.html?id=1", shadowOf(webView(server)).getLastLoadedUrl());
        // The share label is looked for in the toolbar, checking that service details offer
        // sharing.
        assertTrue(showsText(server.findViewById(R.id.toolBar), main.getString(R.string.share)));

        clickRow(list, 5);
        WebViewActivity activity = startNext(WebViewActivity.class);
        assertEquals(main.getString(R.string.detailActivity), toolbarTitle(activity));
        // Only the prefix is fixed because the id comes from the activity row's data.
        assertTrue(shadowOf(webView(activity)).getLastLoadedUrl().startsWith("https://m.shop.example/activity/activity_detail.html?id="));

        // The banner holds its pager as child 0; pages appear later, hence the wait below.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> banner.getChildCount() > 0);
        click(banner.getChildAt(0));
        WebViewActivity detail = startNext(WebViewActivity.class);
        assertEquals("https://m.shop.example/activity/activity_detail.html?id=1", shadowOf(webView(detail)).getLastLoadedUrl());
    }

    @Test
    public void parkHomeHeadersOpenTheFullLists() {
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        RecyclerView list = parkHomeList(main);
        // The same main activity and list serve both clicks: row 0 is the services header, row 4
        // the activities header.
        clickRow(list, 0);
        startNext(FindServerActivity.class);
        clickRow(list, 4);
        startNext(FindActivityActivity.class);
    }

    @Test
    public void theShareButtonOpensTheSharePanelWithThePage() throws Exception {
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        clickRow(parkHomeList(main), 1);
        WebViewActivity page = startNext(WebViewActivity.class);
        WebView view = webView(page);
        // A title is set before tapping share so that the panel's body can be compared with it
        // below.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Company registration");
        click(find(page.findViewById(R.id.toolBar), WisdomTextView.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The panel lives in the dialog's window, not the activity's, so it is searched from the
        // dialog's decor view.
        ShareView panel = find(dialog.getWindow().getDecorView(), ShareView.class);
        assertEquals("https://m.shop.example/service/service_detail.html?id=1", field(panel, "url"));
        assertEquals("Company registration", field(panel, "body"));
        // The panel's title is the service name from the row data, not the page title.
        assertEquals("工商注册代办", field(panel, "title"));
        assertEquals(4, ((RecyclerView) panel.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(panel.findViewById(R.id.imageViewCancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTelLinkAsksThenDials() {
        WebViewActivity page = openPrivacy();
        WebView view = webView(page);
        // True means the WebView does not load the tel: URL itself; the app shows a confirmation
        // dialog instead.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:0571-88880000"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the number without the tel: scheme.
        assertTrue(showsText(dialog.getWindow().getDecorView(), "0571-88880000"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_CALL places the call directly rather than opening the dialer with the number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88880000", call.getDataString());
    }

    @Test
    public void nothingIsDialledWithoutConfirmation() {
        WebViewActivity page = openPrivacy();
        WebView view = webView(page);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:0571-88880000");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first dialog is closed with the negative button, and the second, opened by the same
        // link, is cancelled, covering both ways out.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:0571-88880000");
        ((AlertDialog) ShadowDialog.getLatestDialog()).cancel();
        // Idling lets any work posted by the cancel run before checking that nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Other links stay in the page.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://m.shop.example/next.html"));
    }

    @Test
    public void thePageGetsTheSessionAndParkWhenItHasLoaded() {
        // Logging in gives AppInfo a session id, which is then handed to the page.
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        WebViewActivity page = openPrivacy();
        WebView view = webView(page);
        // Finishing the privacy page makes the client load a javascript: URL, which becomes the
        // last loaded URL.
        shadowOf(view).getWebViewClient().onPageFinished(view, PRIVACY_URL);
        String session = AppInfo.getInstance().getSessionId();
        assertFalse(session.isEmpty());
        assertEquals("javascript:setSessionId('" + session + "','android','" + AppInfo.getInstance().getParkId() + "')",
                shadowOf(view).getLastLoadedUrl());
        // A page of another site that the user went on to gets nothing.
        view.loadUrl("https://other.example/page.html");
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://other.example/page.html");
        // The URL stays the one loaded by hand, so no script was injected into the other site's
        // page.
        assertEquals("https://other.example/page.html", shadowOf(view).getLastLoadedUrl());
    }
}

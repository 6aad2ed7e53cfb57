/*
 * Robolectric tests that drive the park home and the screens reached from it: the app grid,
 * banners and service list, park choice, login gating, the address-book scheme, the more-apps
 * editor, app search with its history, and the version check. Each test starts from the state that
 * resetApp and the JUnit hooks restore: no session, park 1, a fresh answer cache, no leftover bus
 * subscribers, no pending busy answers. Static helpers build activities, wait on conditions, lay
 * out RecyclerViews so their rows exist, and read or consume the activities the app starts.
 * Several of them are static so that other test classes can reuse them.
 */
package com.briverex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.briverex.arouter.MainRouter;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.core.SimpleRetrofit;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.library.net.cache.DefaultCacheHelper;
import com.briverex.library.net.factory.Rx2CacheCallAdapterFactory;
import com.jakewharton.disklrucache.DiskLruCache;
import com.briverex.business.appsrentcar.RentCarActivity;
import com.briverex.business.companyapprove.CompanyApproveActivity;
import com.briverex.business.companychecksure.ComCheckSureActivity;
import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.meetinglist.MeetingListActivity;
import com.briverex.business.parkapps.ApplicationActivity;
import com.briverex.business.parkappssearch.ApplicationSearchActivity;
import com.briverex.business.parkappssearchlist.ApplicationSearchListActivity;
import com.briverex.business.parkcontact.ParkContactActivity;
import com.briverex.business.parklist.ParkListActivity;
import com.briverex.business.userloginpackage.UserLoginActivity;
import com.briverex.library.android.ConstantHelper;
import com.briverex.model.ParkModel;
import com.briverex.util.SchemeHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.CallAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PARK-1, 4, 5, 6, 10, 11: the park home, the park pick, opening apps, more apps, app search, the update check. */
public class ParkTest extends AppCase {
    /**
     * The home request path; sServer counts calls to it and can be set to answer busy, which the
     * retry and refresh tests rely on.
     */
    static final String HOME = "wisdom-server/user/getAppHomePage.json";
    /**
     * The app names the park 1 home grid shows, in order; the home adds a more tile as its eighth
     * entry, and the more-apps page lists these seven as the user's apps.
     */
    static final List<String> FIRST_SEVEN = Lists.newArrayList("企业通讯录", "访客管理", "会议室预订", "工位预订",
            "文印服务", "报事报修", "汽车租赁");

    /**
     * The app's state lives on in singletons between tests: each test starts logged out in park 1,
     * with an empty answer cache.
     */
    @Before
    public void loggedOutInTheFirstPark() throws IOException {
        resetApp();
    }

    /**
     * Static so other test classes can restore the same starting state.
     */
    static void resetApp() throws IOException {
        AppInfo.getInstance().setSessionId("");
        AppInfo.getInstance().setUserInfo(null);
        AppInfo.getInstance().setParkId("1", "滨江科技园");
        // Only Rx2CacheCallAdapterFactory instances hold a cache; every other factory is skipped.
        for (CallAdapter.Factory factory : SimpleRetrofit.getRetrofit().callAdapterFactories()) {
            if (factory instanceof Rx2CacheCallAdapterFactory) {
                // Reads the private mCacheHelper by reflection, so renaming that field breaks
                // every test at setup.
                DefaultCacheHelper cache = ReflectionHelpers.getField(factory, "mCacheHelper");
                // A new temp directory each time means no answer cached by an earlier test can be
                // served; the arguments are app version 1, one value per entry and a 1 << 20 =
                // 1,048,576 byte limit.
                cache.diskCache = DiskLruCache.open(Files.createTempDirectory("cache").toFile(), 1, 1, 1 << 20);
            }
        }
    }

    /** Pages of earlier tests stay subscribed to the app's event bus; they would answer this test's events. */
    @After
    public void unsubscribePages() {
        unsubscribeAll();
        // Clears any busy answers a test left queued so the next test's home loads normally.
        sServer.busy(HOME, 0);
    }

    /**
     * Depth-first, parent before children: the view itself is returned when it matches, otherwise
     * the first match in child order, or null when none of the subtree matches.
     */
    static <T> T find(View view, Class<T> type) {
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

    /** Waits for the app to start an activity, then builds it. */
    static <T extends Activity> T next(Class<T> expected) {
        // peekNextStartedActivity does not consume the intent, so startNext still finds it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return startNext(expected);
    }

    static void unsubscribeAll() {
        // typesBySubscriber is EventBus's private map keyed by every registered subscriber.
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        // The keys are copied first because unregister removes entries from that same map, which
        // would break iteration over the live key set.
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    static MainPagerActivity openMain() {
        // setup runs the activity through create, start and resume, which starts the home request.
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        // Returns only once the grid has data, so callers can read tiles straight away.
        waitUntil(() -> !homeApps(main).isEmpty());
        return main;
    }

    static List<ApplicationBean> homeApps(Activity main) {
        // Unchecked cast: the grid's adapter is taken to be a BaseQuickAdapter; getData is the
        // list it shows.
        return ((BaseQuickAdapter<ApplicationBean, ?>) ((RecyclerView) main.findViewById(R.id.recyclerViewApp)).getAdapter()).getData();
    }

    static List<String> names(List<ApplicationBean> apps) {
        List<String> names = new ArrayList<>();
        for (ApplicationBean app : apps) {
            // The more tile becomes the fixed word "more", so expected lists such as FIRST_SEVEN
            // plus "more" do not depend on that tile's label.
            names.add(app.isMore() ? "more" : app.getName());
        }
        return names;
    }

    static void logInAs(String phone) {
        logIn(phone, DEMO_PASSWORD);
        // Waits for the user info of this exact phone, so a login that is still in flight for
        // another user does not count.
        waitUntil(() -> AppInfo.getInstance().getUserInfo() != null
                && phone.equals(AppInfo.getInstance().getUserInfo().getMobile()));
        // Login starts pages of its own; draining them leaves started() to report only what later
        // taps start.
        drainStarted();
    }

    static void drainStarted() {
        // getNextStartedActivity consumes one intent per call, so the loop ends with the queue
        // empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the permission page and the like
        }
    }

    /** The class name of the next activity started, or null. */
    static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compared against Class.getName(), so a started activity of another class fails the
        // assertion with both names shown.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Clicks like a finger, then lets the main looper run (ButterKnife drops a click until it has). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Without measure and layout a RecyclerView under Robolectric has no child views; the 6000
        // px height lets long lists bind every row at once, since rows past the bottom edge would
        // not exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The shown row of a list that holds this text. */
    static View row(RecyclerView list, String text) {
        laidOut(list);
        // Only rows that layout created are searched, which is why the list is laid out first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // Failing here names the missing text rather than letting a null row raise a
        // NullPointerException later.
        throw new AssertionError("no row shows " + text);
    }

    static void tapApp(Activity main, String name) {
        tap(row(main.findViewById(R.id.recyclerViewApp), name));
    }

    /** Types a key into the page's toolbar search box and presses the keyboard's search key. */
    static void search(Activity page, String key) {
        EditText box = page.findViewById(R.id.editTextSearch);
        // setText alone starts no search; the editor action below is what the page reacts to.
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs what the search posted, so the list or the next activity is ready on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Passes wall-clock time, not looper time: idleFor(1500) gives late retries 1.5 s to show
        // up before the caller counts calls.
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void theHomeShowsBannersTheFirstSevenAppsServicesAndActivitiesAndRefreshesOnAPull() {
        MainPagerActivity main = openMain();
        List<String> expected = new ArrayList<>(FIRST_SEVEN);
        expected.add("more");
        assertEquals(expected, names(homeApps(main)));
        // The first fragment's private mBanners list, read by reflection; two banners are
        // expected.
        List<?> banners = ReflectionHelpers.getField(main.getSupportFragmentManager().getFragments().get(0), "mBanners");
        assertEquals(2, banners.size());
        // Laid out so the service rows exist before their texts are checked.
        RecyclerView more = laidOut(main.findViewById(R.id.recyclerViewServer));
        assertTrue(showsText(more, "财务代理记账"));
        assertTrue(showsText(more, "园区创业沙龙"));

        // The count before the pull, so the check below needs exactly one more home call.
        int calls = sServer.calls(HOME);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Both conditions are needed: the new call proves a reload, the stopped spinner proves it
        // ended.
        waitUntil(() -> sServer.calls(HOME) == calls + 1 && !swipe.isRefreshing());
    }

    @Test
    public void aBusyAnswerIsAskedAgainAtMostFourTimes() {
        int before = sServer.calls(HOME);
        // Ten busy answers, more than the app will ever ask for.
        sServer.busy(HOME, 10);
        // Built without openMain because this home never fills and openMain would wait forever.
        MainPagerActivity busy = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        // Five calls: the first request plus four retries.
        waitUntil(() -> sServer.calls(HOME) == before + 5);
        idleFor(1500);
        // Still five after 1.5 s, so no fifth retry follows.
        assertEquals(before + 5, sServer.calls(HOME));
        assertTrue(homeApps(busy).isEmpty());
        assertTrue(toasted("服务繁忙，请稍后重试"));

        // The failed page stays subscribed otherwise and would also react to the next home's
        // events.
        unsubscribeAll();
        sServer.busy(HOME, 2);
        MainPagerActivity main = openMain();
        // Three calls: two busy answers, then one that loads, inside the retry limit.
        assertEquals(before + 5 + 3, sServer.calls(HOME));
        // Eight tiles: the seven apps plus more.
        assertEquals(8, homeApps(main).size());
    }

    @Test
    public void pickingAParkReloadsTheHomeForThatPark() {
        MainPagerActivity main = openMain();
        tap(main.findViewById(R.id.textViewPark));
        ParkListActivity parks = startNext(ParkListActivity.class);
        // The list is taken to be the first child of the indexable layout.
        RecyclerView list = (RecyclerView) ((ViewGroup) parks.findViewById(R.id.indexableLayout)).getChildAt(0);
        // Four parks before the search narrows them.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        CommonSwipeRefresh swipe = parks.findViewById(R.id.swipeRefresh);
        // Refreshes through the widget's own call, as a pull would.
        swipe.onRefreshCall();
        waitUntil(() -> !swipe.isRefreshing());
        search(parks, "西溪");
        // The search key leaves two parks.
        assertEquals(2, list.getAdapter().getItemCount());
        tap(row(list, "西溪创意园"));
        // Picking a park closes the list.
        assertTrue(parks.isFinishing());
        assertEquals("2", AppInfo.getInstance().getParkId());
        assertEquals("西溪创意园", ((TextView) main.findViewById(R.id.textViewPark)).getText().toString());
        // Park 2's home holds four apps plus more.
        waitUntil(() -> names(homeApps(main)).equals(Lists.newArrayList("企业通讯录", "访客管理", "会议室预订", "工位预订", "more")));
    }

    @Test
    public void anAppOfTheGridAsksForALoginThenOpensItsPage() {
        MainPagerActivity main = openMain();
        // Drains what opening the home started, so started() reads only the tap.
        drainStarted();
        tapApp(main, "会议室预订");
        // Logged out, a grid app opens the login page instead of its own page.
        assertEquals(UserLoginActivity.class.getName(), started());
        logInAs(DEMO_PHONE);
        // The same tap after login opens the app's page.
        tapApp(main, "会议室预订");
        assertEquals(MeetingListActivity.class.getName(), started());
        tapApp(main, "汽车租赁");
        assertEquals(RentCarActivity.class.getName(), started());
    }

    @Test
    public void theAddressBookAppGoesByTheCompanyStatusAndOnlyKnownUrlsOpen() {
        MainPagerActivity main = openMain();
        logInAs(DEMO_PHONE);
        String url = "wisdom://app?type=qiyetongxunlu";
        // Statuses 0 and 2 both lead to the join dialog, whose positive button opens company
        // approval.
        for (int status : new int[]{0, 2}) {
            AppInfo.getInstance().getUserInfo().setCompanyStatus(status);
            assertTrue(SchemeHelper.openWisdom(main, url));
            AlertDialog join = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(showsText(join.getWindow().getDecorView(), main.getString(R.string.noJoinCom)));
            tap(join.getButton(Dialog.BUTTON_POSITIVE));
            assertEquals(CompanyApproveActivity.class.getName(), started());
        }
        AppInfo.getInstance().getUserInfo().setCompanyStatus(1);
        assertTrue(SchemeHelper.openWisdom(main, url));
        assertEquals(ParkContactActivity.class.getName(), started());
        AppInfo.getInstance().getUserInfo().setCompanyStatus(3);
        assertTrue(SchemeHelper.openWisdom(main, url));
        assertEquals(ComCheckSureActivity.class.getName(), started());
        AppInfo.getInstance().getUserInfo().setCompanyStatus(4);
        // With status 4 openWisdom returns false.
        assertFalse(SchemeHelper.openWisdom(main, url));

        // Both plain web addresses are refused.
        assertFalse(SchemeHelper.openWisdom(main, "https://m.park.example/repair/repair_apply.html"));
        assertFalse(SchemeHelper.openWisdom(main, "https://m.park.example/bus/index.html"));
        // None of the refused links started an activity.
        assertNull(started());
    }

    /** Logs in, waits for the home and opens more apps from its last tile. */
    static ApplicationActivity openMoreApps(MainPagerActivity main) {
        // Also waits for the saved app list of this user, which the more-apps page needs before it
        // can show the user's apps.
        waitUntil(() -> homeApps(main).size() == 8 && ParkModel.getInstance().getMayAppsDB(AppInfo.getInstance().getUserId()) != null);
        // The more tile is found by the text it shows, the app's R.string.more.
        tap(row(main.findViewById(R.id.recyclerViewApp), main.getString(R.string.more)));
        ApplicationActivity apps = startNext(ApplicationActivity.class);
        RecyclerView list = apps.findViewById(R.id.recyclerView);
        // More than two items, so position 1, whose nested grid mineGrid reads, exists.
        waitUntil(() -> list.getAdapter().getItemCount() > 2);
        // Lays out once so the view holders exist for callers.
        mineGrid(apps);
        return apps;
    }

    static RecyclerView mineGrid(ApplicationActivity apps) {
        RecyclerView list = laidOut(apps.findViewById(R.id.recyclerView));
        // findViewHolderForAdapterPosition gives null until the outer list is laid out, so that
        // layout must come first; the inner grid is then laid out so its rows exist.
        return laidOut(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView));
    }

    static List<String> savedApps() {
        // The list ParkModel stores for the user, which the home reads back.
        return names(ParkModel.getInstance().getMayAppsDB(AppInfo.getInstance().getUserId()));
    }

    @Test
    public void moreAppsAddsReordersAndRemovesTheHomeApps() {
        MainPagerActivity main = openMain();
        logInAs(DEMO_PHONE);
        ApplicationActivity apps = openMoreApps(main);
        RecyclerView list = apps.findViewById(R.id.recyclerView);
        // The user's grid starts as the seven home apps, without the more tile.
        assertEquals(FIRST_SEVEN, names(((BaseQuickAdapter<ApplicationBean, ?>) mineGrid(apps).getAdapter()).getData()));

        // The first tap on the tip enters edit mode; its text becomes the finish label.
        tap(apps.findViewById(R.id.textViewTip));
        assertTrue(showsText(apps.findViewById(R.id.textViewTip), apps.getString(R.string.appFinish)));
        // Taps on rows only change the grid in edit mode, so this order matters.
        tap(row(laidOut(list), "园区班车"));
        tap(row(mineGrid(apps), "访客管理"));
        RecyclerView mine = mineGrid(apps);
        // A long click starts the drag; onItemDragMoving then swaps positions 0 and 1.
        mine.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((com.chad.library.adapter.base.BaseItemDraggableAdapter<?, ?>) mine.getAdapter()).onItemDragMoving(
                mine.findViewHolderForAdapterPosition(0), mine.findViewHolderForAdapterPosition(1));
        // The second tap on the tip leaves edit mode and saves.
        tap(apps.findViewById(R.id.textViewTip));

        // Trace: the seven apps, add the bus app at the end, remove the second, swap the first
        // two: the former third app leads, then the former first, then the rest and the bus app.
        List<String> expected = Lists.newArrayList("会议室预订", "企业通讯录", "工位预订", "文印服务", "报事报修", "汽车租赁", "园区班车");
        assertEquals(expected, savedApps());
        expected.add("more");
        // The home grid shows the saved list plus more.
        waitUntil(() -> names(homeApps(main)).equals(expected));
    }

    @Test
    public void theAppSearchFindsAppsByNameAndAddsOneToTheHome() {
        MainPagerActivity main = openMain();
        logInAs(DEMO_PHONE);
        ApplicationActivity apps = openMoreApps(main);
        // The toolbar search opens the history page first, and a search there opens the result
        // list.
        tap(apps.findViewById(R.id.toolbarSearch));
        ApplicationSearchActivity history = startNext(ApplicationSearchActivity.class);
        search(history, "车");
        ApplicationSearchListActivity result = startNext(ApplicationSearchListActivity.class);
        RecyclerView found = result.findViewById(R.id.recyclerView);
        // At least three matches for the key.
        waitUntil(() -> found.getAdapter().getItemCount() >= 3);
        assertTrue(showsText(laidOut(found), "停车缴费"));
        assertFalse(showsText(found, "文印服务"));

        // The add button is the row's icon; it adds the app to the user's list and to the home.
        tap(row(found, "园区班车").findViewById(R.id.imageViewIcon));
        assertTrue(savedApps().contains("园区班车"));
        waitUntil(() -> names(homeApps(main)).contains("园区班车"));
        // The key is stored as a JSON array under historyList.
        assertEquals("[\"车\"]", ConstantHelper.getString("historyList"));
    }

    @Test
    public void theSearchHistoryKeepsTheLastTenDistinctKeys() {
        MainRouter.openSearchHistory();
        ApplicationSearchActivity history = startNext(ApplicationSearchActivity.class);
        // Eleven distinct keys, one over the ten kept, so the first key is dropped.
        for (int i = 1; i <= 11; i++) {
            search(history, "key" + i);
        }
        // A repeat is not added again and does not move: the last chip stays key11.
        search(history, "key5");
        // A blank key adds nothing.
        search(history, " ");
        ViewGroup chips = history.findViewById(R.id.flowLayout);
        assertEquals(10, chips.getChildCount());
        // Chips run oldest first: key2 to key11 after key1 was dropped.
        assertEquals("key2", ((TextView) chips.getChildAt(0)).getText().toString());
        assertEquals("key11", ((TextView) chips.getChildAt(9)).getText().toString());

        // The stored list matches the chips: ten keys, oldest first.
        List<String> stored = new Gson().fromJson(ConstantHelper.getString("historyList"), List.class);
        assertEquals(10, stored.size());
        assertEquals("key2", stored.get(0));
        // Drains the starts so startNext below builds the reopened page.
        drainStarted();
        MainRouter.openSearchHistory();
        ApplicationSearchActivity again = startNext(ApplicationSearchActivity.class);
        // A new page reads the ten keys back from storage.
        assertEquals(10, ((ViewGroup) again.findViewById(R.id.flowLayout)).getChildCount());
    }

    static void installedVersion(String version) {
        // Changes the installed version name in place in Robolectric's package manager, which the
        // app's version check then reads.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = version;
    }

    static Dialog updateDialog(Dialog before) {
        // Must differ from the dialog passed in, so an earlier update dialog is not returned
        // again; null fits the first call.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.textViewUpdateNow) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdateWhichAForcedOneAllowsNoWayAround() {
        installedVersion("0.9.5");
        openMain();
        drainStarted();
        Dialog optional = updateDialog(null);
        // The offered version is passed into the updateVersion string.
        assertTrue(showsText(optional.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.updateVersion, "1.0.0")));
        // An update newer than 0.9.5 can be dismissed.
        assertTrue(shadowOf(optional).isCancelable());
        tap(optional.findViewById(R.id.textViewUpdateNow));
        // The update button opens the download address with ACTION_VIEW.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://download.app.example/wisdom-1.0.0.apk", browser.getDataString());

        optional.dismiss();
        // Otherwise the first home stays subscribed and reacts to the second home's events.
        unsubscribeAll();
        installedVersion("0.8.0");
        openMain();
        Dialog forced = updateDialog(optional);
        // For 0.8.0 the test expects the forced form, which cannot be cancelled.
        assertFalse(shadowOf(forced).isCancelable());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Back on the forced dialog ends the app's process.
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

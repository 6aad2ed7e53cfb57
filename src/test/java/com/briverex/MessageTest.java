/*
 * Robolectric tests for the message center: its tabs, unread dots, read state and the unread dot
 * on the park home. setUp builds the main page and logs in the demo user when needed. Every
 * activity built is kept in mOpened so that tearDown destroys it. open takes the next started
 * intent from SettingTest.nextStarted, checks its class and builds it. Static helpers read tab
 * dots, the list on the current tab and the URL of the next web page. applicant creates other
 * users directly on the stub server through raw HTTP calls, which the approvals test then answers
 * in the app.
 */
package com.briverex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briverex.arouter.IRouterKeyConst;
import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.message.MessageListActivity;
import com.briverex.business.webview.WebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MSG-1 to MSG-5: the message center, its tabs and unread dots, and the dot on the park home. */
public class MessageTest extends AppCase {

    /**
     * Holds each controller built here; tearDown pauses, stops and destroys them in the order they
     * were opened.
     */
    private final List<ActivityController<?>> mOpened = new ArrayList<>();
    private MainPagerActivity mMain;

    @Before
    public void setUp() {
        ActivityController<MainPagerActivity> controller = Robolectric.buildActivity(MainPagerActivity.class).setup();
        mOpened.add(controller);
        mMain = controller.get();
        // Logs in only when AppInfo holds no user or a user with another phone.
        if (AppInfo.getInstance().getUserInfo() == null || !DEMO_PHONE.equals(AppInfo.getInstance().getUserInfo().getMobile())) {
            logIn(DEMO_PHONE, DEMO_PASSWORD);
            waitUntil(() -> AppInfo.getInstance().getUserInfo() != null
                    && DEMO_PHONE.equals(AppInfo.getInstance().getUserInfo().getMobile()));
        }
    }

    @After
    public void tearDown() {
        // Runs the screens' posted work before they are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : mOpened) {
            controller.pause().stop().destroy();
        }
    }

    <T extends Activity> T open(Class<T> expected) {
        Intent intent = SettingTest.nextStarted();
        // A different activity at the head of the queue fails here, with both class names in the
        // message.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        mOpened.add(controller);
        return controller.get();
    }

    /** The park home's message icon opens the message center. */
    MessageListActivity openMessages() {
        SettingTest.tap(mMain.findViewById(R.id.imageViewMessage));
        return open(MessageListActivity.class);
    }

    static boolean dotShown(Activity messages, int tab) {
        CommonTabLayout tabs = messages.findViewById(R.id.commonTabLayout);
        // The layout's first child is taken as the tab strip and its child at index tab as the tab
        // cell; the second child of that cell's first child is read as the unread dot.
        ViewGroup cell = (ViewGroup) ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab)).getChildAt(0);
        return cell.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** The list shown on the message center's current tab, once it has rows. */
    static RecyclerView shownList(Activity messages) {
        ViewPager pager = messages.findViewById(R.id.viewPager);
        // The current page may not have a view or bound rows yet, so this waits for both before
        // returning the list.
        waitUntil(() -> listOf(pager) != null && listOf(pager).getChildCount() > 0);
        return listOf(pager);
    }

    private static RecyclerView listOf(ViewPager pager) {
        // The page already made for the current tab.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        return page == null ? null : MineTest.find(page, RecyclerView.class);
    }

    static BaseQuickAdapter<?, ?> adapterOf(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    static boolean read(View row) {
        // A read row shows its title selected.
        return row.findViewById(R.id.textViewTitle).isSelected();
    }

    static String urlOfNextPage() {
        // Takes the next started intent, which must be the web view, and returns the URL it was
        // given.
        Intent intent = SettingTest.nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(IRouterKeyConst.URL);
    }

    @Test
    public void aPushedSystemMessageShowsDotsUntilItIsRead() {
        View redPoint = mMain.findViewById(R.id.imageViewMessagePoint);
        assertFalse(redPoint.isShown());
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        // A JPush notification broadcast whose extra JSON describes a system message; receiving it
        // shows the home dot.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"77\",\"type\":\"SYSTEM\",\"title\":\"系统维护\",\"content\":\"今晚维护\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        waitUntil(redPoint::isShown);

        MessageListActivity messages = openMessages();
        // Opening the message center hides the home dot, even though the message itself is still
        // unread.
        assertFalse(redPoint.isShown());
        RecyclerView list = shownList(messages);
        assertEquals(1, adapterOf(list).getData().size());
        assertTrue(showsText(list, "[System] 系统维护"));
        assertFalse(read(list.getChildAt(0)));
        assertTrue(dotShown(messages, 0));

        list.getChildAt(0).performClick();
        // A system message opens its detail page with its id and type 1.
        assertTrue(urlOfNextPage().endsWith("notice_detail.html?id=77&type=1"));
        // Lets the click's posted work mark the row as read before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(read(list.getChildAt(0)));
        assertFalse(dotShown(messages, 0));
    }

    @Test
    public void parkNoticesComeFromTheServerAndStayReadOnTheDevice() {
        MessageListActivity messages = openMessages();
        // Child 1 of the tab strip is the notices tab.
        SettingTest.tap(((ViewGroup) ((ViewGroup) messages.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(1));
        RecyclerView list = shownList(messages);
        // The park's notices and the company's, newest first, all unread; another park's are not there.
        waitUntil(() -> rowWith(list, "[Notice] 本周六A栋停水") != null);
        // Row 0 is the company notice, the newest of the list.
        assertEquals("[Company] 周五团建", textOf(list.getChildAt(0)));
        assertEquals(null, rowWith(list, "[Notice] 下周三消防演练"));
        assertTrue(dotShown(messages, 1));
        rowWith(list, "[Notice] 本周六A栋停水").performClick();
        assertTrue(urlOfNextPage().endsWith("notice_detail.html?id=1&type=0"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(read(rowWith(list, "[Notice] 本周六A栋停水")));
        // The dot stays because other notices on this tab are still unread.
        assertTrue(dotShown(messages, 1));

        // Opened again, the read notice is still read; the others are not.
        MessageListActivity again = openMessages();
        SettingTest.tap(((ViewGroup) ((ViewGroup) again.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(1));
        RecyclerView relisted = shownList(again);
        waitUntil(() -> rowWith(relisted, "[Notice] 本周六A栋停水") != null);
        assertTrue(read(rowWith(relisted, "[Notice] 本周六A栋停水")));
        // Row 0 was never clicked, so it is still unread on the new screen.
        assertFalse(read(relisted.getChildAt(0)));
    }

    static String textOf(View row) {
        return ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString();
    }

    /** Someone registers on their own phone and asks to join the demo company. */
    static void applicant(String phone, String name) {
        // Asks for a registration code so the stub server records one, then registers with
        // lastSmsCode and joins company 1 using the new session.
        call("wisdom-server/user/getRegisterCode.json", "{\"username\":\"" + phone + "\"}", "");
        JsonObject session = call("wisdom-server/user/register.json", "{\"username\":\"" + phone
                + "\",\"password\":\"123456\",\"code\":\"" + sServer.lastSmsCode(phone) + "\"}", "");
        call("wisdom-server-company/employees/add.json", "{\"companyId\":1,\"name\":\"" + name
                + "\",\"department\":\"研发部\",\"mobile\":\"" + phone + "\"}", session.get("sessionId").getAsString());
    }

    private static JsonObject call(String path, String json, String session) {
        try {
            // Every call is a POST of JSON to the stub server's local port, with the session sent
            // in the sessionId header.
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + sServer.port() + "/" + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            http.setRequestProperty("sessionId", session);
            try (OutputStream out = http.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                // The delimiter \A matches only at the start of input, so next() returns the whole
                // response body.
                JsonObject answer = new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
                // Any notifyCode other than 0001 fails the test, with the full answer as the
                // message.
                assertEquals(answer.toString(), "0001", answer.getAsJsonObject("notification").get("notifyCode").getAsString());
                // responseData is returned only when it is a JSON object; any other value gives
                // null.
                return answer.get("responseData").isJsonObject() ? answer.getAsJsonObject("responseData") : null;
            }
        } catch (java.io.IOException e) {
            // An I/O failure fails the test rather than forcing callers to handle IOException.
            throw new AssertionError(e);
        }
    }

    @Test
    public void adminsApproveOrRejectJoinRequestsInTheirOwnTab() {
        applicant("13700000021", "李雷");
        applicant("13700000022", "韩梅梅");
        MessageListActivity messages = openMessages();
        CommonTabLayout tabs = messages.findViewById(R.id.commonTabLayout);
        assertTrue(showsText(tabs, messages.getString(R.string.messageApproveTitle)));
        // Child 2 of the tab strip is the approvals tab, which this admin account sees.
        SettingTest.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        RecyclerView list = shownList(messages);
        waitUntil(() -> rowWith(list, "13700000021") != null && rowWith(list, "13700000022") != null);
        assertTrue(dotShown(messages, 2));
        SettingTest.tap(rowWith(list, "13700000022").findViewById(R.id.buttonPass));
        waitUntil(() -> toasted(messages.getString(R.string.messageHandleSuccess))
                && showsText(rowWith(list, "13700000022"), messages.getString(R.string.messagePass)));
        SettingTest.tap(rowWith(list, "13700000021").findViewById(R.id.buttonReject));
        waitUntil(() -> showsText(rowWith(list, "13700000021"), messages.getString(R.string.messageReject)));
        // Both requests are answered, so the approvals dot is gone.
        assertFalse(dotShown(messages, 2));

        // The approved member is no admin: no Approvals tab for her.
        logIn("13700000022", "123456");
        waitUntil(() -> "13700000022".equals(AppInfo.getInstance().getUserInfo().getMobile()));
        MessageListActivity hers = openMessages();
        assertFalse(showsText(hers.findViewById(R.id.commonTabLayout), messages.getString(R.string.messageApproveTitle)));
        // The approvals tab is absent, so her pager has two pages.
        assertEquals(2, ((ViewPager) hers.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** The shown row that has this text, or null. */
    static View rowWith(RecyclerView list, String text) {
        // Only rows attached to the list are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

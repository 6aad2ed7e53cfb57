/*
 * Robolectric tests for JPush broadcasts, the push alias and tags, the share panel and WeChat's
 * share answer. jpush sends a broadcast the way the JPush service would and then runs the main
 * looper. The tests check the message dot, the stored system messages, the alias and tag values,
 * and which page opens. tap also runs the main looper after each click, so work posted by a click
 * is done before the next assertion. share lays out the panel's grid before tapping, because a
 * dialog's RecyclerView has no view holders until it is measured and laid out.
 */
package com.briverex;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.briverex.arouter.UserRouter;
import com.briverex.arouter.WebRouter;
import com.briverex.bean.business.ParkNoticeBean;
import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.message.MessageListActivity;
import com.briverex.business.parklist.ParkListActivity;
import com.briverex.business.setting.SettingActivity;
import com.briverex.business.webview.WebViewActivity;
import com.briverex.library.share.bean.ShareItemBean;
import com.briverex.library.share.view.ShareView;
import com.briverex.model.UserModel;
import com.briverex.wxapi.WXEntryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PUSH-1 to PUSH-3 (PUSH-4, the style from the settings, is MINE-9 in SettingTest), SHARE-1, SHARE-2 and MINE-5: JPush's broadcasts, alias and tags, the share panel and WeChat's answer. */
public class PushShareTest extends AppCase {

    private static Application app() {
        // The Robolectric application of the running test.
        return RuntimeEnvironment.getApplication();
    }

    private static void tap(View view) {
        view.performClick();
        // Runs what the click posted to the main looper, such as dialog dismissal or page starts,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void skipStarted() {
        // Each call removes one queued start, so this empty loop drains the queue.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the permission page and other pages opened on the way
        }
    }

    /** Sends a broadcast the way the JPush service does: its action, the app's package as category. */
    private static void jpush(String action, String extraJson) {
        // The package category lets receivers that filter on the app's package match the
        // broadcast.
        Intent intent = new Intent(action).addCategory(app().getPackageName());
        // A null extra sends the broadcast with no payload at all.
        if (extraJson != null) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, extraJson);
        }
        app().sendBroadcast(intent);
        // Lets the receiver run before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainPagerActivity loggedInMain() {
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        skipStarted();
        // Logs in only when the app is not already logged in.
        if (!AppInfo.getInstance().isLogin()) {
            logIn(DEMO_PHONE, DEMO_PASSWORD);
        }
        // User info arrives asynchronously after login.
        waitUntil(() -> AppInfo.getInstance().getUserInfo() != null);
        return main;
    }

    private static List<Integer> shareTypes(Dialog panel) {
        RecyclerView grid = panel.findViewById(com.briverex.library.share.R.id.recyclerView);
        // Reads the adapter's data in order rather than the views, e.g. [1, 3, 2, 4] for the main
        // page's panel; the cast is unchecked.
        List<ShareItemBean> items = ((BaseQuickAdapter<ShareItemBean, ?>) grid.getAdapter()).getData();
        return Stream.of(items).map(ShareItemBean::getType).collect(Collectors.toList());
    }

    /** Taps the panel's cell for a share type. */
    private static void share(Dialog panel, int type) {
        RecyclerView grid = panel.findViewById(com.briverex.library.share.R.id.recyclerView);
        // Without measure and layout the dialog's grid has no view holders to find.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        // The type's index is its adapter position, e.g. type 2 in [1, 3, 2, 4] is position 2; a
        // type not offered gives -1, no holder, and a NullPointerException.
        tap(grid.findViewHolderForAdapterPosition(shareTypes(panel).indexOf(type)).itemView);
    }

    private static View viewWithText(View view, String text) {
        // Depth-first, returning the first TextView in child order whose text equals the given
        // text, or null when there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aReceivedNotificationRaisesTheDotAndIsStoredUnlessItIsANotice() {
        MainPagerActivity main = loggedInMain();
        View dot = main.findViewById(R.id.imageViewMessagePoint);
        assertFalse(dot.isShown());
        long userId = AppInfo.getInstance().getUserId();
        // The stored list may hold messages from earlier runs, so counts are compared with this
        // baseline.
        int before = UserModel.getInstance().getSystemMessageList(userId).size();

        // An ordinary typed notification shows the dot and stores one message whose topic comes
        // from title and whose content comes from content.
        jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED,
                "{\"id\":\"m-1\",\"type\":\"ORDER_PAID\",\"title\":\"Order paid\",\"content\":\"Room A, 10:00\"}");
        assertTrue(dot.isShown());
        List<ParkNoticeBean> stored = UserModel.getInstance().getSystemMessageList(userId);
        assertEquals(before + 1, stored.size());
        ParkNoticeBean message = Stream.of(stored).filter(m -> "m-1".equals(m.getMessageId())).findFirst().get();
        assertEquals("Order paid", message.getTopic());
        assertEquals("Room A, 10:00", message.getContent());

        // Notifications of these three types are not stored.
        for (String notStored : new String[]{"EMPLOYEE_JOIN_COMPANY_TO_ADMIN", "NOTICE_TO_PARK", "NOTICE_TO_COMPANY"}) {
            jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED,
                    "{\"id\":\"n-" + notStored + "\",\"type\":\"" + notStored + "\",\"title\":\"Notice\"}");
        }
        // Neither a payload without a type, nor one that is not JSON, nor a custom message adds a
        // stored message; the count stays at before + 1.
        jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"id\":\"m-2\"}");
        jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "not json");
        jpush(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"id\":\"m-3\",\"title\":\"Custom\"}");
        assertEquals(before + 1, UserModel.getInstance().getSystemMessageList(userId).size());
    }

    @Test
    public void tappingANotificationOpensTheMessageCenter() {
        ActivityController<MainPagerActivity> main = Robolectric.buildActivity(MainPagerActivity.class).setup();
        // Drops the pages the main page starts on the way, so the next started intent is the
        // notification's.
        skipStarted();
        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"m-1\"}");
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainPagerActivity.class.getName(), opened.getComponent().getClassName());
        // Opening a notification restarts the main page with start type 1001 in the intent.
        assertEquals(1001, opened.getIntExtra("mMainStartType", 0));

        // Delivered to the running main page, that start type opens the message list.
        main.newIntent(opened);
        startNext(MessageListActivity.class);

        // On a fresh start the launch intent carries the start type just the same.
        Robolectric.buildActivity(MainPagerActivity.class, opened).setup();
        Intent next;
        // Skips other pages the fresh main page starts until the message list is found; if the
        // queue runs dry, next is null and the assertion fails.
        do {
            next = shadowOf(app()).getNextStartedActivity();
        } while (next != null && !MessageListActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }

    @Test
    public void theAliasFollowsTheUserTheTagFollowsTheParkAndLogoutClearsBoth() {
        MainPagerActivity main = loggedInMain();
        // The alias is built from the user id, and the tag from the current park, here park 1.
        waitUntil(() -> ("online_android_" + AppInfo.getInstance().getUserId()).equals(JPushInterface.getAlias()));
        waitUntil(() -> JPushInterface.getTags().equals(Collections.singleton("online_android_park_1")));

        tap(main.findViewById(R.id.textViewPark));
        ParkListActivity parks = startNext(ParkListActivity.class);
        waitUntil(() -> viewWithText(parks.getWindow().getDecorView(), "西溪创意园") != null);
        View row = viewWithText(parks.getWindow().getDecorView(), "西溪创意园");
        // Climbs from the matched text to the RecyclerView's direct child, the row that takes the
        // click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        // Choosing the second park replaces the tag set with that park's tag.
        assertEquals(Collections.singleton("online_android_park_2"), JPushInterface.getTags());

        UserRouter.openSetting();
        tap(startNext(SettingActivity.class).findViewById(R.id.textViewLogout));
        // Logout waits for the confirmation dialog's positive button, and only then are the tags
        // and alias cleared.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(JPushInterface.getTags().isEmpty());
        assertNull(JPushInterface.getAlias());
    }

    @Test
    public void theMineTabSharesTheDownloadLinkToQQWeChatSinaAndMoments() {
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        tap(main.findViewById(R.id.itemShare));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList(1, 3, 2, 4), shareTypes(panel));
        assertTrue(showsText(panel.getWindow().getDecorView(), "Moments"));

        // Type 1 toasts the share error and closes the panel.
        share(panel, 1);
        assertTrue(toasted(main.getString(R.string.shareError)));
        assertFalse(panel.isShowing());

        // Each share closes the panel, so it is reopened and fetched again before the next type.
        tap(main.findViewById(R.id.itemShare));
        panel = ShadowDialog.getLatestDialog();
        // Type 3 toasts that WeChat is missing and also closes the panel.
        share(panel, 3);
        assertTrue(toasted(main.getString(R.string.noWeixin)));
        assertFalse(panel.isShowing());

        tap(main.findViewById(R.id.itemShare));
        panel = ShadowDialog.getLatestDialog();
        share(panel, 2);
        assertFalse(panel.isShowing());
    }

    @Test
    public void aWebPageOffersTheSameTypesAndThePanelCopiesOrTextsTheLink() {
        WebRouter.openWebViewShare("Service", "http://127.0.0.1/service.html", null, "A service", "Look: ");
        WebViewActivity page = startNext(WebViewActivity.class);
        tap(viewWithText(page.getWindow().getDecorView(), page.getString(R.string.share)));
        // A web page's share button offers the same four types in the same order as the Mine tab.
        assertEquals(Arrays.asList(1, 3, 2, 4), shareTypes(ShadowDialog.getLatestDialog()));

        // SMS and copy are offered only by an invitation page of another version, which is out of the build.
        Dialog panel = new Dialog(page);
        panel.setContentView(new ShareView.Builder().addType(5, 6).setBody("Visit: ").setUrl("http://x/1")
                .setPhone("13900000021").setCancelCallBack(panel::dismiss).build(page));
        panel.show();
        share(panel, 6);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Visit: http://x/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(panel.isShowing());
        // Reshown, because the copy closed the panel.
        panel.show();
        share(panel, 5);
        Intent sms = shadowOf(app()).getNextStartedActivity();
        // SMS starts an smsto: intent for the given phone, with body plus URL as its text.
        assertEquals("smsto:13900000021", sms.getDataString());
        assertEquals("Visit: http://x/1", sms.getStringExtra("sms_body"));
    }

    @Test
    public void weChatsShareAnswerToastsOnSuccessAndClosesEitherWay() {
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK}) {
            // The response is written into a bundle the way the SDK sends it, and
            // MMessageActV2.send delivers it to the app's package, which starts its WeChat entry
            // page.
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = errCode;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = app().getPackageName();
            args.bundle = bundle;
            MMessageActV2.send(app(), args);
            WXEntryActivity callback = startNext(WXEntryActivity.class);
            // The entry page finishes for both a cancel and a success, and the success toast
            // appears only for ERR_OK.
            assertTrue(callback.isFinishing());
            assertEquals(errCode == BaseResp.ErrCode.ERR_OK, toasted(callback.getString(R.string.shareSuccess)));
        }
    }
}

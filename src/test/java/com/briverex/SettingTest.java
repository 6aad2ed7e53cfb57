/*
 * Drives the settings screens under Robolectric, starting from the main page's gear and following
 * each started intent into the next activity. The open helper takes the next started intent and
 * skips intents aimed at PermissionActivity. It checks that the intent targets the expected class,
 * builds that activity from it, and records the controller in mOpened. tearDown later pauses,
 * stops and destroys every activity recorded there. tap and pressDialog idle the main looper
 * before acting, so work that was posted earlier runs first.
 */
package com.briverex;

import android.app.Activity;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.setting.SettingActivity;
import com.briverex.business.settingabout.SettingAboutActivity;
import com.briverex.business.settingnewsnodisturb.SettingNewsNoDisturbActivity;
import com.briverex.business.settingnewswarn.SettingNewsWarnActivity;
import com.briverex.business.settingversionstate.SettingVersionStateActivity;
import com.briverex.business.webview.WebViewActivity;
import com.briverex.library.android.ConstantHelper;
import com.yanzhenjie.permission.PermissionActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MINE-6 to MINE-12: settings, cache, customer service, notices, do-not-disturb, about and versions. */
public class SettingTest extends AppCase {

    /**
     * Controllers of the activities built through open or openSettings, in the order they were
     * opened; tearDown closes them in that order.
     */
    private final List<ActivityController<?>> mOpened = new ArrayList<>();

    @Before
    public void setUp() {
        // Logs in only when AppInfo reports no login, so each test here starts signed in with the
        // demo account.
        if (!AppInfo.getInstance().isLogin()) {
            logIn(DEMO_PHONE, DEMO_PASSWORD);
        }
    }

    @After
    public void tearDown() {
        // Runs what the screens posted, among them ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled before this loop, so each controller is paused, stopped and
        // destroyed after the screens' posted work has run.
        for (ActivityController<?> controller : mOpened) {
            controller.pause().stop().destroy();
        }
    }

    /** The next activity started, past the main page's permission requests. */
    static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // activity; it returns null when none is left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent with no component stops the loop and is returned unchanged, as is null.
        while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(PermissionActivity.class.getName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    <T extends Activity> T open(Class<T> expected) {
        // When no intent is left, the getComponent call below fails with a NullPointerException
        // rather than an assertion message.
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the started intent keeps its extras; setup takes the activity through
        // create, start and resume, so its views exist before the test looks them up.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        mOpened.add(controller);
        return controller.get();
    }

    static void tap(View view) {
        // Idling first runs anything posted by an earlier tap, such as the re-enabling of clicks,
        // before this click is performed.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void pressDialog(int which) {
        // The latest dialog must be an AlertDialog; which is a button constant such as
        // DialogInterface.BUTTON_POSITIVE, and the idle afterwards lets the button's handler
        // finish its posted work.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MINE-6: Mine's gear opens the settings. */
    SettingActivity openSettings() {
        // The main page is built directly rather than from an intent, and it is recorded so that
        // tearDown closes it as well.
        ActivityController<MainPagerActivity> controller = Robolectric.buildActivity(MainPagerActivity.class).setup();
        mOpened.add(controller);
        tap(controller.get().findViewById(R.id.imageViewSetting));
        return open(SettingActivity.class);
    }

    @Test
    public void clearingTheCacheEmptiesItAndClosesSettings() throws Exception {
        // A 3 * 1024 byte file under the cache directory gives the clear-cache row a size to show,
        // which must end in KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "glide/photo.bin");
        cached.getParentFile().mkdirs();
        java.nio.file.Files.write(cached.toPath(), new byte[3 * 1024]);
        SettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.iconTipClearCache).findViewById(R.id.textViewInfo);
        // The assertion message is the shown text, so a failure reports what the row actually
        // displayed.
        assertTrue(size.getText().toString(), size.isShown() && size.getText().toString().endsWith("KB"));
        tap(settings.findViewById(R.id.iconTipClearCache));
        // Confirming the dialog must delete the file, reset the shown size to "0.00" and finish
        // the settings screen.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(cached.exists());
        assertEquals("0.00", size.getText().toString());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void customerServiceIsDialledOnlyAfterConfirming() {
        SettingActivity settings = openSettings();
        tap(settings.findViewById(R.id.iconTipConnectUs));
        // Cancelling must start nothing; nextStarted returns null only when no intent other than a
        // permission one is pending.
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(null, nextStarted());
        tap(settings.findViewById(R.id.iconTipConnectUs));
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent must carry ACTION_CALL and a tel: URI built from the teleNumber string
        // resource.
        assertEquals("tel:" + settings.getString(R.string.teleNumber), call.getDataString());
    }

    @Test
    public void notificationSettingsAreKeptAndBecomeThePushStyle() {
        tap(openSettings().findViewById(R.id.iconTipNewsWarn));
        SettingNewsWarnActivity warn = open(SettingNewsWarnActivity.class);
        CheckBox notice = warn.findViewById(R.id.imageViewNewsNotice);
        CheckBox sound = warn.findViewById(R.id.imageViewNewsNoticeSound);
        CheckBox vibrate = warn.findViewById(R.id.imageViewNewsNoticeVertor);
        // Notices start unchecked, and checking them also checks both sound and vibration.
        assertFalse(notice.isChecked());
        tap(notice);
        assertTrue(sound.isChecked() && vibrate.isChecked());
        tap(sound);
        // The sound change reaches JPush's default notification builder at once, leaving only
        // vibrate plus lights as its defaults.
        assertEquals(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS,
                JPushInterface.getDefaultPushNotificationBuilder().notificationDefaults);
        // Turning off the last of sound and vibration turns the notices off.
        tap(vibrate);
        assertFalse(notice.isChecked());
        // Re-checking vibration turns notices back on, so at Back the state is notice on, sound
        // off and vibration on.
        tap(vibrate);
        assertTrue(notice.isChecked());
        // Back is sent straight to onKeyDown. Each getBoolean default below is the opposite of the
        // expected value, so a key that was never stored fails its check.
        warn.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(warn.isFinishing());
        assertTrue(ConstantHelper.getBoolean("ifNotice", false));
        assertFalse(ConstantHelper.getBoolean("ifSound", true));
        assertTrue(ConstantHelper.getBoolean("ifVertor", false));
    }

    @Test
    public void doNotDisturbChoicesComeBackToTheNoticeSettings() {
        tap(openSettings().findViewById(R.id.iconTipNewsWarn));
        SettingNewsWarnActivity warn = open(SettingNewsWarnActivity.class);
        TextView mode = warn.findViewById(R.id.textViewNoDistrubTime);
        // labels, rows and boxes are parallel arrays: index 0 is open, index 1 is open at night
        // and index 2 is closed.
        String[] labels = {warn.getString(R.string.newsOpenDisturb), warn.getString(R.string.newsOpenDisturbNight),
                warn.getString(R.string.newsShutDisturb)};
        int[] rows = {R.id.relativeLayoutOpen, R.id.relativeLayoutOpenNight, R.id.relativeLayoutClose};
        int[] boxes = {R.id.checkboxOpen, R.id.checkboxOpenNight, R.id.checkboxClose};
        // Each pass reopens the do-not-disturb page from the notice screen, so the check on
        // opening sees the mode chosen in the previous pass.
        for (int choice = 0; choice < 3; choice++) {
            tap(warn.findViewById(R.id.relativeLayoutNoDistrub));
            SettingNewsNoDisturbActivity noDisturb = open(SettingNewsNoDisturbActivity.class);
            // The page opens on the mode shown, which is checked alone.
            String shown = mode.getText().toString();
            for (int i = 0; i < 3; i++) {
                // A box must be checked exactly when its label equals the mode text currently
                // shown on the notice screen.
                assertEquals(labels[i].equals(shown), ((CheckBox) noDisturb.findViewById(boxes[i])).isChecked());
            }
            tap(noDisturb.findViewById(rows[choice]));
            for (int i = 0; i < 3; i++) {
                // After a row is tapped, only that row's box may be checked; for example, choice 1
                // leaves boxes 0 and 2 unchecked.
                assertEquals(i == choice, ((CheckBox) noDisturb.findViewById(boxes[i])).isChecked());
            }
            // The toolbar arrow closes the page like Back and hands the choice over.
            tap(find(noDisturb));
            assertTrue(noDisturb.isFinishing());
            // Idling lets the returned choice reach the notice screen before its mode text is
            // compared with the chosen label.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(labels[choice], mode.getText().toString());
        }
    }

    private static View find(SettingNewsNoDisturbActivity activity) {
        // Returns the first ImageButton child of the Toolbar that MineTest.find gives for the
        // decor view, and throws AssertionError when that toolbar has none.
        android.support.v7.widget.Toolbar toolbar = MineTest.find(activity.getWindow().getDecorView(),
                android.support.v7.widget.Toolbar.class);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void aboutShowsTheVersionThePrivacyPageAndTheVersionHistory() {
        SettingActivity settings = openSettings();
        tap(settings.findViewById(R.id.iconTipAboutApp));
        SettingAboutActivity about = open(SettingAboutActivity.class);
        // The version line must read the setVersion string formatted with "1.0".
        assertTrue(showsText(about.findViewById(R.id.settingaboutVersion), about.getString(R.string.setVersion, "1.0")));
        tap(about.findViewById(R.id.settingaboutPrivacyInfo));
        WebViewActivity privacy = open(WebViewActivity.class);
        // The privacy page opens as a WebViewActivity whose window must show the setPrivacyDeal
        // text.
        assertTrue(showsText(privacy.getWindow().getDecorView(), about.getString(R.string.setPrivacyDeal)));

        // The about screen stays open under the web page, so its version-state row can still be
        // tapped here.
        tap(about.findViewById(R.id.settingaboutVersionState));
        SettingVersionStateActivity versions = open(SettingVersionStateActivity.class);
        RecyclerView list = versions.findViewById(R.id.recyclerView);
        // The version list fills later, so the test waits for exactly two rows before looking for
        // 0.9.0 and 1.0.0.
        waitUntil(() -> list.getChildCount() == 2);
        assertTrue(showsText(list, "0.9.0") && showsText(list, "1.0.0"));
    }
}

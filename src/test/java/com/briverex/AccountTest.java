/*
 * Drives the app's account screens under Robolectric: login, registering with an SMS code,
 * resetting and changing a password, logging out, a session the server forgot, and the Mine tab.
 * Each test starts logged out. A user a test needs is registered through UserModel with a fresh
 * phone, and the SMS codes are read back from sServer. The helpers type into fields by id and tap
 * views by their text. After each click they drain the main looper, so posted work runs before
 * anything is asserted. started() empties the queue of started activities, so each call sees only
 * what was opened since the previous one.
 */
package com.briverex;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briverex.arouter.UserRouter;
import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.minehome.MineHomeFragment;
import com.briverex.business.setting.SettingActivity;
import com.briverex.business.userloginpackage.UserLoginActivity;
import com.briverex.business.userpassword.UserForgetPassActivity;
import com.briverex.business.usersetpassword.SetPasswordActivity;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.model.ParkModel;
import com.briverex.model.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** USER-1 to USER-5, START-6 and MINE-1: login, register, passwords, logout, lost session, the Mine tab. */
public class AccountTest extends AppCase {

    /** Phones of users made for one test each (the stand-in lives for the whole class). */
    private static int sNextPhone = 0;

    @Before
    public void loggedOut() {
        // AppInfo outlives each test's application; every test starts logged out.
        AppInfo.getInstance().setSessionId("");
        // Clearing both the session id and the stored user gives each test the logged-out state
        // its first steps expect.
        AppInfo.getInstance().setUserInfo(null);
        // Discards activity starts left over from earlier work, so this test's own started() calls
        // see only what it opens.
        started();
    }

    // ---------------------------------------------------------------- helpers

    private static String newPhone() {
        // Builds eleven digits from a counter that is never reset: the first call gives
        // 13900000001 and the next 13900000002, so no two tests share a phone. Past 9999 calls the
        // format widens to five digits and the phone grows to twelve.
        return "1390000" + String.format("%04d", ++sNextPhone);
    }

    /** Registers a user through the app's model (not its screens), for tests about other jobs. */
    private static String registered(String password) {
        String phone = newPhone();
        // A code must be requested first so that the server has one to hand back through
        // lastSmsCode. blockingLast waits for each call to finish before the next one starts.
        UserModel.getInstance().getUserCode(phone).blockingLast();
        UserModel.getInstance().getUserRegister(phone, password, sServer.lastSmsCode(phone), "1").blockingLast();
        return phone;
    }

    /** Class names of the activities started since the last call. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        Intent intent;
        // Each getNextStartedActivity call removes one intent from the queue, so the loop empties
        // it.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    private static void idle() {
        // Runs everything posted to the main looper, so the state a click changes is in place
        // before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the view showing this text (or its clickable parent). */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs from the matched text to the nearest ancestor that has a click listener, since
        // the text view may sit inside the clickable tab or button.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /**
     * Searches depth first in child order and returns the first TextView whose whole text equals
     * the given text, or null if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static MainPagerActivity openMain() {
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        // Draining here keeps the intent the main screen starts during setup out of later
        // started() results.
        started(); // the permission request
        return main;
    }

    private static MineHomeFragment mine(MainPagerActivity main) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The test reads the Mine tab's fragment from index 2 of the main pager's adapter, then
        // inspects its view.
        return (MineHomeFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
    }

    private static UserLoginActivity openLogin() {
        UserRouter.openUserLoginActivity();
        return startNext(UserLoginActivity.class);
    }

    private static void assertLoggedOutMine(View mine) {
        // The logged-out Mine tab puts the login/register prompt in the field that otherwise holds
        // the user's text. It also hides the user name and shows zero stations.
        assertEquals(string(R.string.loginRegister), text(mine, R.id.textViewNoUser));
        assertEquals(View.GONE, mine.findViewById(R.id.textViewUserName).getVisibility());
        assertEquals("0", text(mine, R.id.textViewStation));
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void loginFromTheMineTabShowsTheUserAndRemembersThePhone() {
        MainPagerActivity main = openMain();
        View mine = mine(main).getView();
        // Tapping the avatar while logged out leads to the login page, which must show both the
        // login tab and the register tab.
        click(mine.findViewById(R.id.remoteImageView));
        UserLoginActivity login = startNext(UserLoginActivity.class);
        View tabs = login.findViewById(R.id.userTagLayout);
        assertTrue(showsText(tabs, string(R.string.login)) && showsText(tabs, string(R.string.register)));

        type(login.getWindow().getDecorView(), R.id.loginTel, DEMO_PHONE);
        type(login.getWindow().getDecorView(), R.id.loginPass, DEMO_PASSWORD);
        click(login.findViewById(R.id.progressButtonLogin));
        // Login counts as a success only once the page closes. The user name reaches the Mine tab
        // from a later load, which is why there is a second wait.
        waitUntil(login::isFinishing);
        assertTrue(AppInfo.getInstance().isLogin());
        waitUntil(() -> showsText(mine, "演示用户"));

        // Reopening login prefills the phone that last logged in.
        assertEquals(DEMO_PHONE, text(openLogin().getWindow().getDecorView(), R.id.loginTel));
    }

    @Test
    public void theLoginPageChecksItsFieldsAndRefusesAWrongPassword() {
        UserLoginActivity login = openLogin();
        View page = login.getWindow().getDecorView();
        View button = login.findViewById(R.id.progressButtonLogin);
        // Each click below fills or fixes one more field, so the toasts show the order of the
        // checks: empty phone, malformed phone, empty password, short password.
        type(page, R.id.loginTel, "");
        click(button);
        assertTrue(toasted(string(R.string.telNull)));
        // A ten-digit number, and an eleven-digit number that starts with 2, are both refused as
        // not a phone number.
        type(page, R.id.loginTel, "1380000000");
        click(button);
        assertTrue(toasted(string(R.string.notTel)));
        type(page, R.id.loginTel, "23800000001");
        click(button);
        assertTrue(toasted(string(R.string.notTel)));
        type(page, R.id.loginTel, DEMO_PHONE);
        click(button);
        assertTrue(toasted(string(R.string.notPass)));
        // Five characters are refused for length.
        type(page, R.id.loginPass, "12345");
        click(button);
        assertTrue(toasted(string(R.string.passNotCount)));

        // The trailing spaces never reach the field, so six characters are sent. The server's
        // refusal is what stops the login, and the page stays open.
        type(page, R.id.loginPass, "654321  ");
        assertEquals("654321", text(page, R.id.loginPass));
        click(button);
        waitUntil(() -> toasted("用户名或密码错误"));
        assertFalse(AppInfo.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithAnSmsCodeLogsTheNewUserIn() {
        UserLoginActivity login = openLogin();
        View page = login.getWindow().getDecorView();
        tap(login.findViewById(R.id.userTagLayout), string(R.string.register));
        // Tapping the register tab moves the pager to its second page, index 1.
        assertEquals(1, ((ViewPager) login.findViewById(R.id.viewPager)).getCurrentItem());

        String phone = newPhone();
        type(page, R.id.registerTel, phone);
        TextView codeButton = login.findViewById(R.id.registerCodeBtn);
        click(codeButton);
        // While counting, the button is disabled and reads digits plus s, such as 60s. Waiting for
        // the text to change shows that it ticks.
        waitUntil(() -> !codeButton.isEnabled() && codeButton.getText().toString().matches("\\d+s"));
        String first = codeButton.getText().toString();
        waitUntil(() -> !codeButton.getText().toString().equals(first)); // it counts down

        // The server's latest code for this phone is the one the user would have received.
        type(page, R.id.registerCode, sServer.lastSmsCode(phone));
        type(page, R.id.registerPass, "secret1");
        click(login.findViewById(R.id.progressButtonRegister));
        waitUntil(login::isFinishing);
        assertTrue(AppInfo.getInstance().isLogin());
        // The server now knows the user with that password.
        assertNotNull(UserModel.getInstance().getUserLogin(phone, "secret1").blockingLast().getResultModel()
                .getResponseData().getSessionId());
    }

    @Test
    public void registerRefusesAKnownPhoneAShortWrongOrExpiredCode() {
        UserLoginActivity login = openLogin();
        View page = login.getWindow().getDecorView();
        TextView codeButton = login.findViewById(R.id.registerCodeBtn);
        View button = login.findViewById(R.id.progressButtonRegister);
        // Asking for a code with no phone fails with the empty-phone toast.
        click(codeButton);
        assertTrue(toasted(string(R.string.telNull)));
        type(page, R.id.registerTel, DEMO_PHONE);
        click(codeButton);
        // The server refuses a registered phone, and the button stays enabled, so no countdown
        // starts.
        waitUntil(() -> toasted("该手机号已注册"));
        assertTrue(codeButton.isEnabled());

        String phone = newPhone();
        type(page, R.id.registerTel, phone);
        click(codeButton);
        waitUntil(() -> !codeButton.isEnabled());
        String code = sServer.lastSmsCode(phone);
        type(page, R.id.registerPass, "secret1");
        // Three digits are refused before any register request is made.
        type(page, R.id.registerCode, "123");
        click(button);
        assertTrue(toasted(string(R.string.codeNotNull)));
        // Picks a six-digit code that is sure to differ from the real one: if the real code is
        // 000000 it sends 111111, otherwise 000000.
        type(page, R.id.registerCode, code.equals("000000") ? "111111" : "000000");
        click(button);
        waitUntil(() -> toasted("验证码错误"));
        // Once the code has expired, even the right code is refused with the expiry message, and
        // the user stays logged out.
        sServer.expireSmsCode(phone);
        type(page, R.id.registerCode, code);
        click(button);
        waitUntil(() -> toasted("验证码已过期，请重新获取"));
        assertFalse(AppInfo.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        // The user is made through the model, so this test walks only the reset screens.
        String phone = registered("oldpass1");
        UserLoginActivity login = openLogin();
        View page = login.getWindow().getDecorView();
        type(page, R.id.loginTel, phone);
        click(login.findViewById(R.id.forgetPass));
        UserForgetPassActivity forget = startNext(UserForgetPassActivity.class);
        View form = forget.getWindow().getDecorView();
        // The reset page opens with the phone that was typed on the login page.
        assertEquals(phone, text(form, R.id.forgetTel));

        TextView codeButton = forget.findViewById(R.id.forgetCodeBtn);
        click(codeButton);
        waitUntil(() -> !codeButton.isEnabled());
        type(form, R.id.forgetCode, sServer.lastSmsCode(phone));
        type(form, R.id.forgetPass, "newpass1");
        click(forget.findViewById(R.id.progressButton));
        // The reset page closes only after the server accepts the code and the new password.
        waitUntil(forget::isFinishing);
        assertTrue(toasted(string(R.string.setPasswordSuccess)));

        // The login page got the new password and logs in with it.
        assertEquals("newpass1", text(page, R.id.loginPass));
        click(login.findViewById(R.id.progressButtonLogin));
        waitUntil(login::isFinishing);
        assertTrue(AppInfo.getInstance().isLogin());
    }

    @Test
    public void anUnknownPhoneGetsNoResetCode() {
        UserLoginActivity login = openLogin();
        type(login.getWindow().getDecorView(), R.id.loginTel, newPhone());
        click(login.findViewById(R.id.forgetPass));
        UserForgetPassActivity forget = startNext(UserForgetPassActivity.class);
        click(forget.findViewById(R.id.forgetCodeBtn));
        // The server refuses a phone it does not know, and the code button stays enabled.
        waitUntil(() -> toasted("该手机号未注册"));
        assertTrue(forget.findViewById(R.id.forgetCodeBtn).isEnabled());
    }

    private SetPasswordActivity openChangePassword(String phone, String password) {
        // The user logs in before the main screen opens, so the path through the Mine tab to
        // settings is that of a logged-in user.
        logIn(phone, password);
        MainPagerActivity main = openMain();
        click(mine(main).getView().findViewById(R.id.imageViewSetting));
        SettingActivity setting = startNext(SettingActivity.class);
        click(setting.findViewById(R.id.iconTipUpdatePassword));
        return startNext(SetPasswordActivity.class);
    }

    @Test
    public void theLoggedInUserChangesThePasswordInSettings() {
        String phone = registered("oldpass1");
        SetPasswordActivity change = openChangePassword(phone, "oldpass1");
        View form = change.getWindow().getDecorView();
        type(form, R.id.editOld, "oldpass1");
        type(form, R.id.editNew1, "newpass1");
        type(form, R.id.editNew2, "newpass1");
        tap(form, string(R.string.save));
        // On success the page closes and shows the success toast.
        waitUntil(change::isFinishing);
        assertTrue(toasted(string(R.string.setPasswordSuccess)));

        logIn(phone, "newpass1");
    }

    @Test
    public void changingThePasswordChecksItsFieldsAndTheOldPassword() {
        String phone = registered("oldpass1");
        SetPasswordActivity change = openChangePassword(phone, "oldpass1");
        View form = change.getWindow().getDecorView();
        String save = string(R.string.save);
        // With every field empty, the first check is the old password. Each later click fills one
        // more field and shows the next rule: a new password of at least six characters, the two
        // new passwords equal, and the length rule again for a four-character pair.
        tap(form, save);
        assertTrue(toasted(string(R.string.setPasswordOldPassword)));
        type(form, R.id.editOld, "wrongpass");
        tap(form, save);
        assertTrue(toasted(string(R.string.setPasswordNew6)));
        type(form, R.id.editNew1, "newpass1");
        type(form, R.id.editNew2, "newpass2");
        tap(form, save);
        assertTrue(toasted(string(R.string.setPasswordNoSame)));
        type(form, R.id.editNew1, "new1");
        type(form, R.id.editNew2, "new1");
        tap(form, save);
        assertTrue(toasted(string(R.string.setPasswordNew6)));

        type(form, R.id.editNew1, "newpass1");
        type(form, R.id.editNew2, "newpass1");
        tap(form, save);
        // Only when every local rule is met does the request go out. The server catches the wrong
        // old password and the page stays open.
        waitUntil(() -> toasted("原密码错误"));
        assertFalse(change.isFinishing());
        assertTrue(showsText(form, save)); // the progress is hidden again
    }

    @Test
    public void logoutInSettingsClearsTheSessionAndOpensLogin() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        MainPagerActivity main = openMain();
        View mine = mine(main).getView();
        // Waits for the user info to load, so the settings page has a logged-in user and shows the
        // logout entry.
        waitUntil(() -> AppInfo.getInstance().getUserInfo() != null);
        click(mine.findViewById(R.id.imageViewSetting));
        SettingActivity setting = startNext(SettingActivity.class);
        View logout = setting.findViewById(R.id.textViewLogout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        click(logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog must finish settings and clear the session, the stored user and
        // the model's user record. It must also open login and return the Mine tab to its
        // logged-out look.
        idle();

        assertTrue(setting.isFinishing());
        assertFalse(AppInfo.getInstance().isLogin());
        assertNull(AppInfo.getInstance().getUserInfo());
        assertNull(UserModel.getInstance().getUserDb());
        startNext(UserLoginActivity.class);
        assertLoggedOutMine(mine);
    }

    @Test
    public void aSessionTheServerForgotClearsItAndOpensLoginExceptOnBackHeadCalls() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        UserModel.getInstance().logout().blockingLast(); // the server ends the session, the app keeps it
        // The Mine tab's first load carries backHead: the session goes, no login page opens.
        MainPagerActivity main = openMain();
        // The app drops the session when the call is refused, but the login page must not be among
        // the started activities.
        waitUntil(() -> !AppInfo.getInstance().isLogin());
        idle();
        assertFalse(started().contains(UserLoginActivity.class.getName()));

        logIn(DEMO_PHONE, DEMO_PASSWORD);
        UserModel.getInstance().logout().blockingLast();
        // A pull to refresh asks without backHead: login opens.
        ((CommonSwipeRefresh) mine(main).getView().findViewById(R.id.swipeRefresh)).onRefreshCall();
        // The same lost session on a refresh must open login.
        waitUntil(() -> !AppInfo.getInstance().isLogin());
        idle();
        assertTrue(started().contains(UserLoginActivity.class.getName()));
    }

    @Test
    public void theMineTabShowsTheUserAndOrderCountsOrAsksForLogin() {
        // Each test starts logged out, so the first main screen shows the logged-out Mine tab, and
        // tapping the station entry sends the user to login.
        MainPagerActivity loggedOut = openMain();
        View mine = mine(loggedOut).getView();
        assertLoggedOutMine(mine);
        click(mine.findViewById(R.id.linearLayoutStation));
        startNext(UserLoginActivity.class);

        String phone = registered("secret1");
        logIn(phone, "secret1");
        // Sets the nickname and signature on the server, then adds one station pay record dated
        // today. A fresh main screen must then show the new name, the signature, one station and
        // no meetings.
        UserModel.getInstance().setUserInfo("Li Lei", 1, "", "", "Likes tea", "", "", "", "").blockingLast();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ParkModel.getInstance().getStationPayInfo("1", today, "1", "1", "0.00", "").blockingLast();

        // A new main screen is opened so that its Mine tab loads the updated data.
        View shown = mine(openMain()).getView();
        waitUntil(() -> showsText(shown, "Li Lei"));
        // For a logged-in user, the prompt field holds the signature.
        assertEquals("Likes tea", text(shown, R.id.textViewNoUser));
        assertEquals("1", text(shown, R.id.textViewStation));
        assertEquals("0", text(shown, R.id.textViewMeeting));
    }
}

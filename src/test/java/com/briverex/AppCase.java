package com.briverex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.briverex.arouter.UserRouter;
import com.briverex.business.userloginpackage.UserLoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: each test class gets its own backend stand-in on a free loopback port,
 * and the app's server address setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected static StubServer sServer;

    @BeforeClass
    public static void startServer() {
        sServer = StubServer.start(0);
        System.setProperty(WisdomApplication.SERVER_URL_PROPERTY, "http://127.0.0.1:" + sServer.port() + "/");
    }

    /**
     * Lets the answers to a test's last requests, and the tasks that its last taps queued (ButterKnife
     * re-enables clicks in one), arrive within that test rather than in the next one.
     */
    @After
    public void idleMainLooper() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /** The seed data's demo user, a member and admin of a company. */
    public static final String DEMO_PHONE = "13800000001";
    public static final String DEMO_PASSWORD = "123456";

    /** Logs in through the app's login page, as a person would. */
    public static void logIn(String phone, String password) {
        UserRouter.openUserLoginActivity();
        UserLoginActivity login = startNext(UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.loginTel)).setText(phone);
        ((EditText) login.findViewById(R.id.loginPass)).setText(password);
        login.findViewById(R.id.progressButtonLogin).performClick();
        waitUntil(() -> AppInfo.getInstance().isLogin());
    }

    /** Runs the main looper until the condition holds, letting network threads answer meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next activity that the app started, built and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Whether the latest toast, which the app shows with its own view, says this text. */
    public static boolean toasted(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && showsText(toast.getView(), text);
    }

    /** Whether some shown TextView in the tree has this text. */
    public static boolean showsText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

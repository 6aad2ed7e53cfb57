/*
 * Starts the app at its splash screen and follows it through each screen it opens, printing the
 * visible text of the first and the last screen reached. Every round sleeps 30 ms and idles the
 * main looper, so network answers and delayed navigation can arrive. A started intent for one of
 * the app's own activities is built and set up as the new screen. Any other intent, or one without
 * a component, is only printed. The run ends after 100 rounds in which no new in-app screen
 * starts, which is at least three seconds of quiet.
 */
package com.briverex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briverex.business.mainsplash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher activity under Robolectric, as a device would, and prints the
 * screen that it reaches (README: mvn -B test -Dtest=AppLauncher). The app talks to the server
 * that its server_url setting names, by default the backend stand-in on 127.0.0.1:8080.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(activity);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && (next.getComponent() == null
                    || !next.getComponent().getClassName().startsWith("com.briverex."))) {
                System.out.println("Also started: " + next);
            } else if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName(), true,
                        getClass().getClassLoader()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                // Restarting the count gives each new screen the full wait; because the loop's
                // increment follows, it actually gets 99 more rounds.
                i = 0;
            }
        }
        print(activity);
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped so that blank labels add no lines. Hidden subtrees are
        // dropped whole by the check above, and every line shares one indent whatever its depth.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

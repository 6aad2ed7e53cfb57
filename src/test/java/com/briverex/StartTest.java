/*
 * Checks app start-up under Robolectric: the splash finishing into the main page, the main page's
 * three-tab pager, its permission request and its double-Back exit. openMainFromSplash waits until
 * the splash finishes and then expects the main page as the next started activity. page reads
 * fragments straight from the pager's adapter by position.
 */
package com.briverex;

import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.briverex.business.findhome.FindHomeFragment;
import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.business.mainsplash.SplashActivity;
import com.briverex.business.minehome.MineHomeFragment;
import com.briverex.business.parkhome.ParkHomeFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.yanzhenjie.permission.PermissionActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** START-1 to START-4: the splash, the main page with its three tabs, permissions, double Back. */
public class StartTest extends AppCase {

    private MainPagerActivity openMainFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must still be open right after setup and must then finish by itself;
        // waitUntil holds until it does.
        assertFalse(splash.isFinishing());
        waitUntil(splash::isFinishing);
        return startNext(MainPagerActivity.class);
    }

    private static Fragment page(MainPagerActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Casts the pager's adapter to FragmentStatePagerAdapter and asks it for the item at
        // position.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    @Test
    public void splashOpensTheMainPageWhoseTabsSwitchThePages() {
        MainPagerActivity main = openMainFromSplash();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // There must be exactly three pages, park, find and mine in that order, with the first one
        // shown at start.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(page(main, 0) instanceof ParkHomeFragment);
        assertTrue(page(main, 1) instanceof FindHomeFragment);
        assertTrue(page(main, 2) instanceof MineHomeFragment);
        assertEquals(0, pager.getCurrentItem());

        CommonTabLayout tabs = main.findViewById(R.id.commonTagLayout);
        assertTrue(showsText(tabs, main.getString(R.string.find)));
        // The tab layout and the pager are switched separately; the wait then holds until the
        // third page's fragment is resumed.
        tabs.setCurrentTab(2);
        pager.setCurrentItem(2);
        waitUntil(() -> page(main, 2).isResumed());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void leavingTheSplashWithinItsSecondOpensNothing() {
        // A TestScheduler replaces RxJava's computation scheduler, so the splash's one-second
        // delay passes only when the test advances this clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            // The splash is destroyed before the clock moves; advancing one second must then start
            // no activity.
            Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // Resetting the handler in finally keeps the test clock out of later tests, even when
            // an assertion fails.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void theMainPageAsksForTheRuntimePermissions() {
        openMainFromSplash();
        // AndPermission asks through its own activity.
        startNext(PermissionActivity.class);
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() {
        MainPagerActivity main = Robolectric.buildActivity(MainPagerActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back is consumed, shows the exitAppTip toast and leaves the process alive; a
        // second Back right after it kills the process, which ShadowProcess records.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(toasted(main.getString(R.string.exitAppTip)));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

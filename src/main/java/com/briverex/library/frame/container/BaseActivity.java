package com.briverex.library.frame.container;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.library.android.ActivityGroupManager;
import com.briverex.res.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every activity. onCreate sets the layout from getContentViewId, binds the ButterKnife
 * views, then calls initView and initData, so subclasses can use their views right after
 * super.onCreate. The activity is kept in ActivityGroupManager's list while it is alive.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGroupManager.addActivityToList(this);
        ARouter.getInstance().inject(this);
        setContentView(getContentViewId());
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @LayoutRes
    protected abstract int getContentViewId();

    /**
     * Sets up the bound views; runs before initData.
     */
    protected abstract void initView();

    protected abstract void initData();

    /**
     * Registers this activity with the default EventBus; onDestroy unregisters it. The class must
     * have at least one @Subscribe method. Calling it again does nothing.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Lets the layout extend under a transparent status bar (the status bar icons stay visible),
     * so a full-screen background reaches the top edge. Call it after super.onCreate.
     */
    protected void setFullScreen() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Creates the fragment registered under the ARouter path, or null when no route matches.
     */
    protected Fragment createFragment(String router) {
        // The activity's extras become the fragment's arguments.
        return (Fragment) ARouter.getInstance().build(router).with(getIntent().getExtras()).navigation(this);
    }

    protected <T> T createFragment(String router, Class<T> clazz) {
        return clazz.cast(createFragment(router));
    }

    /**
     * Returns the fragment already in R.id.container (for example one restored after the
     * activity was recreated); only when there is none is the routed fragment created and added.
     */
    public Fragment addFragmentIfNone(@NonNull FragmentManager fragmentManager, String router) {
        Fragment fragment = fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = createFragment(router);
            addFragmentToActivity(fragmentManager, fragment, R.id.container);
        }
        return fragment;
    }

    /**
     * Shows the fragment in the container, replacing the one there. The transaction is committed
     * asynchronously, without a back stack entry.
     */
    protected void addFragmentToActivity(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @IdRes int frameId) {
        fragmentManager.beginTransaction().replace(frameId, fragment).commit();
    }

    /**
     * Leaves ActivityGroupManager's list at once, so its finish loops see the list shrink.
     */
    @Override
    public void finish() {
        ActivityGroupManager.removeActivityFromList(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        ActivityGroupManager.removeActivityFromList(this);
        super.onDestroy();
    }
}

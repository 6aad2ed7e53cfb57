/*
 * Shows a splash screen with a full-screen background image, then after one second opens the main
 * screen and closes itself. The main-thread timer is kept in a field so that onDestroy can cancel
 * it. If the splash is left before the second passes, the main screen is then not opened. Any
 * extras the splash was started with are passed on to the main screen.
 */
package com.briverex.business.mainsplash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.R;
import com.briverex.arouter.MainRouter;
import com.briverex.library.android.LogHelper;
import com.briverex.library.android.ScreenHelper;
import com.briverex.library.frame.container.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.bgImageView)
    ImageView mBgView;

    /**
     * Holds the pending one-second timer; it stays null until initData runs, which is why
     * onDestroy checks it.
     */
    private Disposable mTimerDisposable;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        // Logs the density and pixel size, for debugging only; it has no effect on the layout.
        LogHelper.debug("screen==" + getResources().getDisplayMetrics().densityDpi + "  "
                + getResources().getDisplayMetrics().density + "   wi=" + ScreenHelper.getScreenWidth(this) + "  hei=" + ScreenHelper.getScreenHeight(this));
        mBgView.setImageResource(R.drawable.bg_splash);
    }

    @Override
    protected void initData() {
        // Results are moved to the main thread before the router call and finish().
        mTimerDisposable = Observable.timer(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    // Forwards the launch intent's extras unchanged, so data given to the splash
                    // reaches the main screen.
                    MainRouter.openMainActivity(getIntent().getExtras());
                    finish();
                });
    }


    @Override
    protected void onDestroy() {
        // Disposing stops a pending tick from opening the main screen after this activity is gone.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tvJump})
    public void onClick() {
    }
}

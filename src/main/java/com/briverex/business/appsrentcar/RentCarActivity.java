/*
 * Shows the car rental web page without an app bar and offers each key press to the page before
 * the activity handles it.
 */
package com.briverex.business.appsrentcar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.BaseToolBarActivity;

/**
 * 出行
 * Hosts the car rental web page.
 */
@Route(path = "/app/rentCarActivity")
public class RentCarActivity extends BaseToolBarActivity implements IRouterConst {

    BaseFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeAppBar();
        // The field is set on every create, to the restored fragment too, so onKeyDown always
        // forwards to the fragment on screen.
        mFragment = (BaseFragment) addFragmentIfNone(getSupportFragmentManager(), "/app/rentCarFragment");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back in the page's history; only then does it close the page.
        if (mFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        // Only keys the fragment did not consume reach the default handling, where Back closes the
        // activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.rentCar);
    }
}

/*
 * Hosts the print-scan screen: it hides the app bar, attaches the fragment routed at
 * /print/printScanFragment, wires a PrintScanPresenter to it, and lets that fragment handle key
 * presses before the activity does.
 */
package com.briverex.business.printscan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/print/printScanActivity")
public class PrintScanActivity extends BaseToolBarActivity implements IRouterConst {

     BaseFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeAppBar();
        mFragment = (BaseFragment) addFragmentIfNone(getSupportFragmentManager(), "/print/printScanFragment");
        // The fragment must implement PrintScanContract.IView; otherwise this cast throws
        // ClassCastException.
        new PrintScanPresenter((PrintScanContract.IView) mFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the fragment reports the key as handled, returning true skips the activity's default
        // handling; otherwise the event falls through to super.
        if (mFragment != null) {
            if (mFragment.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.printScanActivity);
    }
}

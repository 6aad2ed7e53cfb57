/*
 * Hosts the print-submission screen: it hides the app bar, attaches the fragment routed at
 * /print/printSubmitFragment unless one is already present, and builds a PrintSubmitPresenter
 * around it. That fragment must implement PrintSubmitContract.IView, or the cast fails.
 */
package com.briverex.business.printsubmit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/print/printSubmitActivity")
public class PrintSubmitActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeAppBar();
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/print/printSubmitFragment");
        new PrintSubmitPresenter((PrintSubmitContract.IView) fragment);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.printActivity);
    }
}

/*
 * Hosts the print-payment screen: it hides the app bar, attaches the fragment routed at
 * /print/printPayFragment unless one is already present, and builds a PrintPayPresenter around it.
 * That fragment must implement PrintPayContract.IView, or the cast throws ClassCastException.
 */
package com.briverex.business.printpay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/print/printPayActivity")
public class PrintPayActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeAppBar();
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/print/printPayFragment");
        new PrintPayPresenter((PrintPayContract.IView) fragment);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.printTaskActivity);
    }
}

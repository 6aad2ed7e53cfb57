/*
 * Hosts PrintSuccessFragment by its route path under a toolbar whose title is the printActivity
 * string.
 */
package com.briverex.business.printsuccess;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

/**
 * Opened by AppRouter.openPrintSuccess once a print order is paid.
 */
@Route(path = "/print/printSuccessActivity")
public class PrintSuccessActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path must equal the @Route of PrintSuccessFragment, or no fragment is found.
        addFragmentIfNone(getSupportFragmentManager(), "/print/printSuccessFragment");
    }

    @Override
    public String getToolBarTitle() {
        // A fixed string, since no title extra is read.
        return getString(R.string.printActivity);
    }
}

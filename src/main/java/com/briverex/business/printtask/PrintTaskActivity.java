/*
 * Hosts PrintTaskFragment by its route path under a toolbar titled with the printTaskActivity
 * string; the fragment reads STATION_ID from this activity's intent.
 */
package com.briverex.business.printtask;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

/**
 * Opened by AppRouter.openPrintTask with the printer point under STATION_ID.
 */
@Route(path = "/print/printTaskActivity")
public class PrintTaskActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the PDF and success hosts, this one closes the app bar before its fragment is
        // added.
        closeAppBar();
        // The path must equal the @Route of PrintTaskFragment.
        addFragmentIfNone(getSupportFragmentManager(), "/print/printTaskFragment");
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.printTaskActivity);
    }
}

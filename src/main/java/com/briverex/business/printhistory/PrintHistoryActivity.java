/*
 * Hosts the print-history screen: after base setup it hides the app bar, attaches the fragment
 * routed at /print/printHistoryFragment unless one is already present, and keeps it in mFragment.
 * The toolbar title comes from a string resource.
 */
package com.briverex.business.printhistory;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/print/printHistoryActivity")
public class PrintHistoryActivity extends BaseToolBarActivity implements IRouterConst {

     BaseFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeAppBar();
        mFragment = (BaseFragment) addFragmentIfNone(getSupportFragmentManager(), "/print/printHistoryFragment");
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.printHistoryActivity);
    }
}

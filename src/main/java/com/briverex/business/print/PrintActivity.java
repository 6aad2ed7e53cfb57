/*
 * Hosts the print home screen. On create it hides the app bar and adds the fragment routed at
 * "/print/printFragment" if none is present, keeping that fragment in mFragment. The toolbar title
 * comes from the printActivity string.
 */
package com.briverex.business.print;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/print/printActivity")
public class PrintActivity extends BaseToolBarActivity implements IRouterConst {

    BaseFragment mFragment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        closeAppBar();
        // The cast requires the fragment at that route to extend BaseFragment.
        mFragment = (BaseFragment) addFragmentIfNone(getSupportFragmentManager(), "/print/printFragment");
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.printActivity);
    }
}

/*
 * Hosts the town screen: it closes the app bar, attaches the fragment routed at
 * "/app/townFragment" unless one is already there, and wires a TownPresenter to that fragment.
 */
package com.briverex.business.appstowm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

/**
 * 延安活动
 */
@Route(path = "/app/townActivity")
public class TownActivity extends BaseToolBarActivity implements IRouterConst {
    @Override
    public String getToolBarTitle() {
        return getString(R.string.yananTown);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeAppBar();
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/app/townFragment");
        // The cast requires the routed fragment to implement TownContract.IView, and the presenter
        // is not kept here because it gets the fragment as its view through the constructor.
        new TownPresenter((TownContract.IView) fragment);
    }
}

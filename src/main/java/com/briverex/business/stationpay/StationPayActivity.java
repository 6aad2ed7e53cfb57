/*
 * Hosts the station payment screen: it hides the app bar, obtains the fragment for the station pay
 * route, and builds a presenter around it, with the confirm-station string as the toolbar title.
 */
package com.briverex.business.stationpay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/station/stationPayActivity")
public class StationPayActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        closeAppBar();
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(),"/station/stationPayFragment");
        // The fragment must implement StationPayContract.IView or this cast throws
        // ClassCastException; the presenter is not kept in a field here.
        new StationPayPresenter((StationPayContract.IView) fragment);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.confirmStation);
    }
}

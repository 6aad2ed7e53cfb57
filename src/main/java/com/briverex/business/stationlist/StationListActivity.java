/*
 * Hosts the station booking list: it attaches the routed station list fragment when none is
 * present and binds a new presenter to it through the contract view, with the toolbar title taken
 * from a string resource.
 */
package com.briverex.business.stationlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/station/stationListActivity")
public class StationListActivity extends BaseToolBarActivity implements IRouterConst{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment stationListFragment = addFragmentIfNone(
                getSupportFragmentManager(),"/station/stationListFragment");
        // The cast requires the routed fragment to implement StationListContract.IView.
        new StationListPresenter((StationListContract.IView) stationListFragment);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.stationBook);
    }
}

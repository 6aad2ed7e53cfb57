/*
 * Hosts the park list screen, reached through the router path on its annotation: it puts the park
 * list fragment in place, hands that fragment to a new presenter as its view, and adds a search
 * box to the toolbar whose search tag is the same path string as the fragment's.
 */
package com.briverex.business.parklist;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolBarSearch;

@Route(path = "/park/parkListActivity")
public class ParkListActivity extends BaseToolBarActivity implements IRouterConst {

    ToolBarSearch mSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ParkListContract.IView parkListFragment = (ParkListContract.IView) addFragmentIfNone(getSupportFragmentManager(), "/park/parkListFragment");
        // The presenter is not stored in a field here; only its constructor sees the fragment.
        new ParkListPresenter(parkListFragment);
    }


    @Override
    protected void initView() {
        super.initView();
        mSearch = new ToolBarSearch(getApplicationContext());
        mSearch.setSearchTag("/park/parkListFragment");
        mCommonToolbar.addView(mSearch, ViewHelper.getViewGroupLayoutParamsMatch());
    }
}

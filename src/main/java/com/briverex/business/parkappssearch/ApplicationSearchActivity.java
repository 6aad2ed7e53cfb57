/*
 * Hosts the app-search history screen. It adds the history fragment under its route tag unless one
 * is already there, and binds a new presenter to it. It also installs a search toolbar tagged with
 * the same route, which the fragment checks for.
 */
package com.briverex.business.parkappssearch;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolBarSearch;

@Route(path = "/park/MoreAppSearchHistoryActivity")
public class ApplicationSearchActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void initView() {
        super.initView();

        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/park/MoreAppSearchHistoryFragment");
        ApplicationSearchContract.IView iView = (ApplicationSearchContract.IView) fragment;
        // The presenter is not stored here; it receives the fragment as its view.
        new ApplicationSearchPresenter(iView);
        ToolBarSearch toolbarTextSearch = new ToolBarSearch(this);
        toolbarTextSearch.setEditHintText(R.string.searchApp);
        toolbarTextSearch.setSearchTag("/park/MoreAppSearchHistoryFragment");
        addCustomToolBar(toolbarTextSearch);
        iView.setSearchView(toolbarTextSearch);
    }
}

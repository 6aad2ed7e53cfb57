/*
 * Hosts the company list screen. On creation it attaches the routed list fragment if none is
 * attached yet and builds a presenter around it. It also puts a search box in the toolbar whose
 * tag matches the fragment's route.
 */
package com.briverex.business.companylist;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolBarSearch;

@Route(path = "/companylist/companyListActivity")
public class CompanyListActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails if the routed fragment does not implement the list view contract. The
        // presenter receives this fragment as its view.
        CompanyListContract.IView companyListFragment = (CompanyListContract.IView) addFragmentIfNone(getSupportFragmentManager(), "/companylist/companyListFragment");
        new CompanyListPresenter(companyListFragment);
    }

    @Override
    protected void initView() {
        super.initView();
        ToolBarSearch toolbarTextSearch = new ToolBarSearch(this);
        // CompanyListFragment only handles search events whose tag equals this same route string,
        // so the two strings must stay equal.
        toolbarTextSearch.setSearchTag("/companylist/companyListFragment");
        toolbarTextSearch.setSearchHint(getString(R.string.companySearch));
        addCustomToolBar(toolbarTextSearch);
    }
}

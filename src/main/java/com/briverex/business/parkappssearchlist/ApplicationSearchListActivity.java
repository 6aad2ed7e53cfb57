package com.briverex.business.parkappssearchlist;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolBarSearch;

/**
 * 应用更多搜索
 * Apps whose name contains the key typed on the search history page. The toolbar search box holds
 * that key and searches again on this page.
 */
@Route(path = "/park/MoreAppSearchActivity")
public class ApplicationSearchListActivity extends BaseToolBarActivity implements IRouterConst, IRouterKeyConst {

    @Override
    protected void initView() {
        super.initView();

        // The routed fragment must implement ApplicationSearchListContract.IView, or the cast
        // fails.
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/park/MoreAppSearchFragment");
        new ApplicationSearchListPresenter((ApplicationSearchListContract.IView) fragment);
        ToolBarSearch toolBarSearch = new ToolBarSearch(this);
        toolBarSearch.setEditHintText(R.string.searchApp);
        // This tag must match the one the fragment checks in its onEventBus.
        toolBarSearch.setSearchTag("/park/MoreAppSearchFragment");
        toolBarSearch.setSearchKey(getIntent().getStringExtra(SEARCH_KEY));
        addCustomToolBar(toolBarSearch);
    }
}

package com.briverex.business.searchlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolBarSearch;

/**
 * 搜索列表
 * Services and activities found for the key under SEARCH_KEY. The toolbar search box holds that
 * key and searches again on this page.
 */
@Route(path = "/search/searchListActivity")
public class SearchListActivity extends BaseToolBarActivity implements IRouterConst, IRouterKeyConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The routed fragment must implement SearchListContract.IView, or the cast fails.
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/search/searchListFragment");
        new SearchListPresenter((SearchListContract.IView) fragment);
    }

    @Override
    protected void initView() {
        super.initView();
        ToolBarSearch toolBarSearch = new ToolBarSearch(this);
        toolBarSearch.setEditHintText(R.string.hint_search_all);
        // This tag must match the one the fragment checks in its onEventBus.
        toolBarSearch.setSearchTag("/search/searchListFragment");
        toolBarSearch.setSearchKey(getIntent().getStringExtra(SEARCH_KEY));
        addCustomToolBar(toolBarSearch);
    }
}

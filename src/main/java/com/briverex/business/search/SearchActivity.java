package com.briverex.business.search;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolBarSearch;

/**
 * 搜索首页
 * Global search: a search box in the toolbar over the search home fragment, which opens the result
 * list for the typed key.
 */
@Route(path = "/search/searchActivity")
public class SearchActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragmentIfNone(getSupportFragmentManager(), "/search/searchFragment");
    }

    @Override
    protected void initView() {
        super.initView();
        ToolBarSearch toolBarSearch = new ToolBarSearch(this);
        toolBarSearch.setEditHintText(R.string.hint_search_all);
        // This tag must match the one the fragment checks in its onEventBus.
        toolBarSearch.setSearchTag("/search/searchFragment");
        addCustomToolBar(toolBarSearch);
    }
}

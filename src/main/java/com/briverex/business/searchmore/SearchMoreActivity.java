/*
 * Shows a search-more screen for one search type. It adds the search-more fragment if there is
 * none, attaches a presenter built with the injected search type and title, and puts a search
 * toolbar carrying the injected key on top.
 */
package com.briverex.business.searchmore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolBarSearch;

/*
* 查询更多
* */
@Route(path = "/search/searchMoreActivity")
public class SearchMoreActivity extends BaseToolBarActivity implements IRouterConst {

    /*查询类型*/
    @Autowired
    int mSearchType;

    /*跳转时的title*/
    @Autowired
    String mTitle;

    /**
     * Search key shown in the toolbar search box.
     */
    @Autowired
    String mKey;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast below requires that the fragment at this path implements
        // SearchMoreContract.IView.
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/search/searchMoreFragment");
        SearchMoreContract.IView iView = (SearchMoreContract.IView) fragment;
        // mKey is not passed, so the presenter's key stays null until its search method is called.
        new SearchMorePresenter(iView, mSearchType, mTitle);
    }

    @Override
    protected void initView() {
        super.initView();
        ToolBarSearch toolBarSearch = new ToolBarSearch(this);
        // The tag is the same path as the fragment added in onCreate.
        toolBarSearch.setSearchTag("/search/searchMoreFragment");
        toolBarSearch.setSearchKey(mKey);
        addCustomToolBar(toolBarSearch);
    }
}

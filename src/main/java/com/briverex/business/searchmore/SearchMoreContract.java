/*
 * Pairs the search-more list view with its presenter. The presenter runs a search by key and loads
 * further pages, and the view receives each page as mixed rows.
 */
package com.briverex.business.searchmore;

import com.briverex.bean.adapter.SearchMultiBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface SearchMoreContract {

    public interface IView extends BaseView<IPresenter> {

        /*nextPage true 从第一页数据开始*/
        public void showList(List<SearchMultiBean> searchMultiList, boolean nextPage);
    }

    public interface IPresenter extends BasePresenter {

        public void search(String key);

        public void getNextPage();
    }
}

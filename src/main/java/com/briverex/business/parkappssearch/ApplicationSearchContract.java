/*
 * Pairs the history view with its presenter: the presenter loads and saves search terms, and the
 * view renders them as chips.
 */
package com.briverex.business.parkappssearch;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;
import com.briverex.view.ToolBarSearch;

import java.util.List;

public interface ApplicationSearchContract {
    interface IView extends BaseView<IPresenter> {

        void showList(List<String> list);

        void setSearchView(ToolBarSearch toolBarSearch);

        /**
         * When remove is true, the first chip is dropped before item is appended, matching the
         * presenter's removal of the oldest entry.
         */
        void addView(boolean remove, String item);

    }

    interface IPresenter extends BasePresenter {

        void getList();
        //应用搜索历史
        void saveItem(String item);

    }
}

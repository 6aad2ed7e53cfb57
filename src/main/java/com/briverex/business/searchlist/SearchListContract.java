package com.briverex.business.searchlist;

import com.briverex.bean.adapter.SearchMultiBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface SearchListContract {

    interface IView extends BaseView<IPresenter> {

        /**
         * The services, then the activities, each after a title row with its total count.
         */
        void showList(List<SearchMultiBean> list);
    }

    interface IPresenter extends BasePresenter {

        /**
         * Searches services and activities at once and shows the first page of each.
         */
        void search(String key);
    }
}

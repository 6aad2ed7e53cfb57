package com.briverex.business.findactivity;

import com.briverex.bean.business.HotActivityBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

/**
 * Pairs the view and presenter of one paged activity list. The presenter fetches pages by search
 * key and list type, and the view receives each page with a flag that marks the first one.
 */
public interface FindActivityContract {

    interface IView extends BaseView<IPresenter> {

        void showList(List<HotActivityBean> list, boolean isFirstPage);
    }

    interface IPresenter extends BasePresenter {

        void getList(String search, int type);

        void getNextPage(int type);
    }
}

/*
 * Declares the view and presenter pair for the town list: the presenter loads the first or the
 * next page, and the view receives rows flagged as a first load or not.
 */
package com.briverex.business.appstowm;

import com.briverex.bean.adapter.TownMultiBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

/**
 * 延安活动
 */
public interface TownContract {
    interface IView extends BaseView<IPresenter>{
        void showList(List<TownMultiBean> list, boolean isOneLoad);
    }
    interface IPresenter extends BasePresenter {
        void getList();
        void getNextPage();
    }
}

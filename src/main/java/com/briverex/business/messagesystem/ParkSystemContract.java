/*
 * Declares the view and presenter pair for the system message list; here getList takes no
 * arguments and showList carries no reload flag.
 */
package com.briverex.business.messagesystem;

import com.briverex.bean.business.ParkNoticeBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface ParkSystemContract {
    interface IView extends BaseView<IPresenter> {
        void showList(List<ParkNoticeBean> list);
    }

    interface IPresenter extends BasePresenter {
        void getList();

        void setRead(long id);
    }
}

/*
 * Declares the view and presenter pair for the notice list: the presenter loads notices and
 * records one as read, and the view renders each loaded list.
 */
package com.briverex.business.messagenotice;

import com.briverex.bean.business.ParkNoticeBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface ParkNoticeContract {
    interface IView extends BaseView<IPresenter> {
        void showList(List<ParkNoticeBean> list,boolean isReload);
    }

    interface IPresenter extends BasePresenter {
        void getList(boolean show);

        void setRead(long id);
    }
}

/*
 * Pairs the approval list view with its presenter. The view shows fetched lists and reacts to a
 * finished decision; the presenter loads the list, passes or rejects by mobile number and marks an
 * item read by id.
 */
package com.briverex.business.messageapprove;

import com.briverex.bean.business.ApproveBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface ApproveContract {
    interface IView extends BaseView<IPresenter> {
        void showList(List<ApproveBean> list, boolean isNew);

        void showHandleApprove();
    }

    interface IPresenter extends BasePresenter {
        void getList(boolean isRefresh);

        void handleApprove(String mobile, boolean isPass);

        void setRead(long id);
    }
}

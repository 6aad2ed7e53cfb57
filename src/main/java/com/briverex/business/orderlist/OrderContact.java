/*
 * Contract between the order list screen and its presenter. The view requests pages and deletions;
 * the presenter returns rows with title options, confirms a deletion by the row position it was
 * given, and sets the type and status to query.
 */
package com.briverex.business.orderlist;

import com.briverex.bean.business.order.OrderListBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;
import com.briverex.view.pop.title.OrderTitlePop;

import java.util.List;

public interface OrderContact {
    interface IPresenter extends BasePresenter {

        void delOrder(int orderType, String billNo, int pos);

        void getList(int type, int status, String searchKey, boolean isRefresh);

    }

    interface IView extends BaseView<IPresenter> {
        void showList(List<OrderListBean> list, List<OrderTitlePop.Info> info, boolean isNew);

        void showDelSuccess(int pos);

        void setInfo(int type, int status);
    }
}

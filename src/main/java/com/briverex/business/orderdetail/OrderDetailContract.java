/*
 * MVP contract for the order detail screen. The presenter loads the detail by bill number and
 * deletes the order. The view receives the row list together with the source bean, and is told
 * when the delete succeeds.
 */
package com.briverex.business.orderdetail;

import com.briverex.bean.adapter.OrderDetailMultiBean;
import com.briverex.bean.business.order.OrderDetailBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface OrderDetailContract {
    interface IView extends BaseView<IPresenter>{
        void showDetail(List<OrderDetailMultiBean> list, OrderDetailBean bean);

        void showDelSuccess();
    }

    interface IPresenter extends BasePresenter{
        void getDetail(String billNo);

        void delOrder(String billNo);
    }
}

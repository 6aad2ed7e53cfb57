/*
 * Pairs the print order detail view and presenter. The presenter loads an order's detail, loads
 * payment info by bill code, or deletes the order. The view receives the built rows with the order
 * bean, the pay bean, or a delete-success signal.
 */
package com.briverex.business.printdetail;

import com.briverex.bean.adapter.PrintDetailMultiBean;
import com.briverex.bean.business.order.OrderDetailBean;
import com.briverex.bean.business.pay.PayBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface PrintDetailContact {
    interface IView extends BaseView<IPresenter> {
        /**
         * 成功显示数据
         * @param listData
         * @param bean
         */
        void showDetail(List<PrintDetailMultiBean> listData,OrderDetailBean bean);

        void showPayInfo(PayBean bean);

        void showDelSuccess();
    }

    interface IPresenter extends BasePresenter{


        void getDetail(String orderId);

        void getOrderPayInfo(String billCode);

        void delOrder(String orderId);
    }
}

/*
 * Pairs the view and presenter for station payment: both presenter requests take the same
 * parameters, and the view receives either the pay data with the chosen pay type and total price,
 * or a plain success signal.
 */
package com.briverex.business.stationpay;

import com.briverex.bean.business.pay.PayBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

public interface StationPayContract {
    interface IView extends BaseView<IPresenter> {
        void showPay(PayBean payBean,String payType,String totalPrice);
        void showSuccess();
    }

    interface IPresenter extends BasePresenter {
        void getPayInfo(String stationId,String day,String count,String payType,String totalPrice,String billNo);
        void getPayInfo4Free(String stationId,String day,String count,String payType,String totalPrice,String billNo);
    }
}

/*
 * Pairs the payment screen's view and presenter: the presenter requests pay information and the
 * view shows the resulting PayBean with the fee.
 */
package com.briverex.business.printpay;

import com.briverex.bean.business.pay.PayBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

public interface PrintPayContract {

    interface IView extends BaseView<IPresenter> {

        void showPayInfo(PayBean payBean, String fee);
    }

    interface IPresenter extends BasePresenter {
        void getPrintPayInfo(String businessType, String fee);
    }
}

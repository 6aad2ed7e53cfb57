/*
 * Declares the view and presenter pair that fetches payment details by id and shows the resulting
 * PayBean.
 */
package com.briverex.business.townpay;

import com.briverex.bean.business.pay.PayBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

public interface TownPayContact {
    interface IView extends BaseView<IPresenter>{
        void showPayInfo(PayBean bean);
    }
    interface IPresenter extends BasePresenter {
        void getPayInfo(String id);
    }
}

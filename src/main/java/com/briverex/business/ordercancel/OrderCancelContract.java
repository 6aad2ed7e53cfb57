/*
 * MVP contract for cancelling an order. The view can report success and accept a progress button.
 * The presenter submits a cancel reason together with a bill number.
 */
package com.briverex.business.ordercancel;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;
import com.briverex.view.TextProgress;

public interface OrderCancelContract {
    interface IView extends BaseView<IPresenter>{
        void showSuccess();

        void setProgressButton(TextProgress progressButton);
    }

    interface IPresenter extends BasePresenter{
        void submit(String info, String billNo);
    }
}

/*
 * Asks OrderModel for payment details by id, takes the PayBean out of the response and shows it on
 * the view.
 */
package com.briverex.business.townpay;

import com.briverex.bean.business.pay.PayBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.model.OrderModel;

public class TownPayPresenter extends WisdomPresenter implements TownPayContact.IPresenter {
    TownPayContact.IView mIView;

    public TownPayPresenter(TownPayContact.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getPayInfo(String id) {
        // Errors go to handleError with its last flag set to false.
        addDisposable(OrderModel.getInstance().getPayInfo(id)
                .compose(request())
                .subscribe(
                        respone -> mIView.showPayInfo(getResponseQuery(respone)),
                        throwable -> handleError(throwable, mIView, true, false))
        );
    }
}

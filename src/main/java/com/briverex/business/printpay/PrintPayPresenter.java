/*
 * Loads payment details for a print bill and hands them, together with the caller's fee, to the
 * view.
 */
package com.briverex.business.printpay;

import com.briverex.bean.business.pay.PayBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.model.OrderModel;

public class PrintPayPresenter extends WisdomPresenter implements PrintPayContract.IPresenter {

    PrintPayContract.IView mIView;

    public PrintPayPresenter(PrintPayContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getPrintPayInfo(String billNo, String fee) {
        // Only the bill number goes to the server; fee is carried through untouched to
        // showPayInfo. The subscription is registered with addDisposable, and failures go to
        // handleError.
        addDisposable(OrderModel.getInstance().getPayInfo(billNo).compose(this.<RxCacheResult>request())
                .subscribe(result -> {
                            mIView.showPayInfo((PayBean) getResponseQuery(result), fee);
                        }, throwable -> handleError(throwable, mIView, true, false)
                ));
    }
}

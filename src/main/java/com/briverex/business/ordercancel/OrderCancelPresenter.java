/*
 * Presenter that sends a cancel request for one order. The subscription is registered with
 * addDisposable, so the base presenter can dispose of it. Success calls the view's showSuccess,
 * and errors go to handleError.
 */
package com.briverex.business.ordercancel;

import com.briverex.core.WisdomPresenter;
import com.briverex.model.OrderModel;

import io.reactivex.annotations.NonNull;

public class OrderCancelPresenter extends WisdomPresenter implements OrderCancelContract.IPresenter
{
    OrderCancelContract.IView mIView;

    public OrderCancelPresenter(@NonNull OrderCancelContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void submit(String info, String billNo) {
        // The arguments are swapped relative to submit: the model receives billNo first and the
        // reason text second.
        addDisposable(OrderModel.getInstance()
                .cancelOrder(billNo, info)
                .compose(request())
                .subscribe(response -> {
                            mIView.showSuccess();
                        }
                        , throwable -> handleError(throwable, mIView, true, false)));
    }
}

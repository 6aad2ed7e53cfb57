/*
 * Sends PC login requests for the view. Each method builds a request through UserModel and applies
 * the shared request() transformer. Any emitted value makes the view call back, and errors go to
 * handleError.
 */
package com.briverex.business.pclogin;

import com.briverex.core.WisdomPresenter;
import com.briverex.model.UserModel;

public class PcLoginPresenter extends WisdomPresenter implements PcLoginContact.IPresenter {
    PcLoginContact.IView mIView;
    public PcLoginPresenter(PcLoginContact.IView iView) {
        super(iView);
        mIView = iView;
    }

    @Override
    public void login(String time) {
        // The subscription is handed to the base presenter through addDisposable, and the emitted
        // value itself is ignored.
        addDisposable(UserModel.getInstance().pcLogin(time)
        .compose(request())
        .subscribe(s -> mIView.callBack(),throwable -> handleError(throwable,mIView,true,false)));
    }

    @Override
    public void bindAccount(String time, String companyId) {
        addDisposable(UserModel.getInstance().bindAccount(time,companyId)
                .compose(request())
                .subscribe(s -> mIView.callBack(),throwable -> handleError(throwable,mIView,true,false)));
    }
}

/*
 * Sends the password change through UserModel and reports the result back to the view.
 */
package com.briverex.business.usersetpassword;

import com.briverex.core.WisdomPresenter;
import com.briverex.model.UserModel;

public class SetPasswordPresenter extends WisdomPresenter implements SetPasswordContact.IPresenter {
    SetPasswordContact.IView mIView;

    public SetPasswordPresenter(SetPasswordContact.IView baseView) {
        super(baseView);
        this.mIView = baseView;
    }

    @Override
    public void updatePassword(String old, String new1) {
        // The subscription is registered with addDisposable. Success calls resetSuccess, while an
        // error first goes to handleError and then to resetError, which hides the save button's
        // progress.
        addDisposable(UserModel.getInstance().updatePassword(old, new1)
                .compose(request())
                .subscribe(success -> {
                            mIView.resetSuccess();
                        }, throwable -> {
                            handleError(throwable, mIView, true, false);
                            mIView.resetError();
                        }
                ));
    }
}

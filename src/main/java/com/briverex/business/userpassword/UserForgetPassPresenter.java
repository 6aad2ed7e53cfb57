/*
 * Serves the forgot-password screen's two requests through the UserModel singleton. Each request
 * is composed with request(), and success calls the matching view callback. Any error goes to
 * handleError with the same view. Every subscription is passed to addDisposable so the base
 * presenter holds it.
 */
package com.briverex.business.userpassword;

import com.briverex.core.WisdomPresenter;
import com.briverex.model.UserModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class UserForgetPassPresenter extends WisdomPresenter implements UserForgetPassContract.IPresenter {

    UserForgetPassContract.IView mIView;

    public UserForgetPassPresenter(@NonNull UserForgetPassContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getForgetCode(String tel) {
        Disposable subscribe = UserModel.getInstance()
                .getForgetCode(tel)
                .compose(request())
                .subscribe(
                        result -> {
                            // The result value is ignored; only the fact that the call completed
                            // without error matters to the view.
                            mIView.codeSuccess();
                        },
                        throwable -> {
                            handleError(throwable, mIView, true);
                        }
                );
        addDisposable(subscribe);
    }

    @Override
    public void getUserNewPass(String tel, String newPass, String forgetCode) {
        Disposable subscribe = UserModel.getInstance()
                .getUserNewPass(tel, newPass, forgetCode)
                .compose(request())
                .subscribe(
                        result -> {
                            mIView.resetSuccess();
                        },
                        throwable -> {
                            handleError(throwable, mIView, true);
                        }
                );
        // The new password and the code are sent to the model together as one call, so the view
        // gets no separate check of the code before the reset.
        addDisposable(subscribe);

    }
}

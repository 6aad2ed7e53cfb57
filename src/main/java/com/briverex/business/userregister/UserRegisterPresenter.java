/*
 * Sends the code and register requests through UserModel and turns their results into view calls.
 * A code success calls codeSuccess. A register result is reduced to a session id, which is stored
 * and announced on EventBus when non-empty and always passed to showUserRegister. Errors from both
 * requests go to handleError along with the view.
 */
package com.briverex.business.userregister;

import com.briverex.AppInfo;
import com.briverex.bean.business.SessionBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.constvalue.IConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.eventbus.LoginEventBus;
import com.briverex.library.util.StringHelper;
import com.briverex.model.UserModel;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 注册
 */

public class UserRegisterPresenter extends WisdomPresenter implements UserRegisterContract.IPresenter,IBusinessConst,IConst {

    UserRegisterContract.IView mIView;

    /**
     * Keeps the view as the contract type, so the callbacks can call codeSuccess and
     * showUserRegister.
     */
    public UserRegisterPresenter(@NonNull UserRegisterContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getCode(String tel) {
        addDisposable(UserModel.getInstance().getUserCode(tel)
                .compose(this.request())
                .subscribe(request -> mIView.codeSuccess(), throwable -> handleError(throwable, mIView, true)));
    }

    @Override
    public void getUserRegister(String userTel, String userPass, String code, String gender) {
        addDisposable(UserModel.getInstance().getUserRegister(userTel, userPass, code, gender)
                .compose(this.request())
                .subscribe(request -> handleRegister(getResponseBean(request)), throwable -> handleError(throwable, mIView, true)));
    }

    public void handleRegister(SessionBean request) {
        // A null bean leaves sessionId null, and the view treats that like an empty id and shows
        // the error toast.
        String sessionId = null;
        if(request!=null){
            sessionId = request.getSessionId();
        }
        if(StringHelper.isNotEmpty(sessionId)){
            AppInfo.getInstance().setSessionId(sessionId);
            // The event is built with two true flags and then marked through setRegister as coming
            // from registration.
            LoginEventBus loginEventBus = new LoginEventBus(true, true);
            loginEventBus.setRegister(true);
            EventBus.getDefault().post(loginEventBus);
        }
        mIView.showUserRegister(sessionId);
    }
}

/*
 * Sends login credentials to the user model and unwraps a successful reply into a SessionBean. A
 * non-empty session id is stored in AppInfo and announced with a LoginEventBus post, and the view
 * is told the outcome either way. The phone is then saved under "loginPhone", the key the login
 * fragment reads for its prefill.
 */
package com.briverex.business.userlogin;

import com.briverex.AppInfo;
import com.briverex.bean.business.SessionBean;
import com.briverex.constvalue.IConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.eventbus.LoginEventBus;
import com.briverex.library.android.ConstantHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.UserModel;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;

/***********************************
 **用户登陆
 ************************************/
public class UserLoginPresenter extends WisdomPresenter implements UserLoginContract.IPresenter, IConst {

    UserLoginContract.IView mIView;

    @SuppressWarnings("ALL")
    public UserLoginPresenter(@NonNull UserLoginContract.IView baseView) {
        super(baseView);
        this.mIView = baseView;
    }

    @Override
    public void getUserLogin(String userTel, String pass) {
        addDisposable(UserModel.getInstance()
                .getUserLogin(userTel, pass)
                .compose(request())
                .subscribe(request -> {
                    handlerRequest(getResponseBean(request));
                    // Runs after any successful reply, even one whose session id is empty, so a
                    // rejected login still remembers the phone. It does not run if handlerRequest
                    // throws.
                    ConstantHelper.writeString("loginPhone", userTel);
                }, throwable -> handleError(throwable, mIView, true)));
    }

    private void handlerRequest(SessionBean request) {
        // A null SessionBean leaves the id null, which takes the same failure path as an empty id.
        String sessionId = null;
        if (request != null) {
            sessionId = request.getSessionId();
        }
        // Storing the id and posting the event happen only for a non-empty id. For example, "" or
        // null skips both.
        if (StringHelper.isNotEmpty(sessionId)) {
            AppInfo.getInstance().setSessionId(sessionId);
            LoginEventBus loginEventBus = new LoginEventBus(true, true);
            EventBus.getDefault().post(loginEventBus);
        }
        // Called in both cases so the view can choose between the error toast and closing the
        // screen.
        mIView.showUserLogin(sessionId);
    }
}

/*
 * Declares the registration contract: the presenter takes a register request and a code request
 * for a phone number, and the view gets back a session id or a code-sent signal.
 */
package com.briverex.business.userregister;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

/**
 * @describe 注册
 */

public interface UserRegisterContract {

    interface IPresenter extends BasePresenter {
        void getUserRegister(String userTel, String userPass, String code, String type);

        void getCode(String tel);
    }

    interface IView extends BaseView<IPresenter> {
        void showUserRegister(String sessionId);

        void codeSuccess();
    }
}

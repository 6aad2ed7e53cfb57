/*
 * Pairs the login screen with its presenter. The presenter takes a phone and password, and the
 * view receives the session id string, which is null or empty when login fails.
 */
package com.briverex.business.userlogin;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

/***********************************
 **用户登录
 ************************************/

public interface UserLoginContract {

    interface IView extends BaseView<IPresenter> {
        void showUserLogin(String bean);
    }

    interface IPresenter extends BasePresenter {

        void getUserLogin(String userTel, String password);
    }
}

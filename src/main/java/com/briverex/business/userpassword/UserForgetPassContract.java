/*
 * Pairs each presenter request with a view callback: getForgetCode leads to codeSuccess, and
 * getUserNewPass leads to resetSuccess.
 */
package com.briverex.business.userpassword;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

public interface UserForgetPassContract {
    interface IView extends BaseView<IPresenter> {
        void codeSuccess();
        void resetSuccess();
    }

    interface IPresenter extends BasePresenter{
        void getForgetCode(String tel);
        void getUserNewPass(String tel, String newPass, String forgetCode);
    }
}

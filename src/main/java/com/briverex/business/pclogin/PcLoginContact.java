/*
 * Pairs the PC login view and presenter. The presenter either logs in with an account that is
 * already bound or binds a new account first, and the view learns of either success through
 * callBack.
 */
package com.briverex.business.pclogin;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

public interface PcLoginContact {
    interface IView extends BaseView<IPresenter> {
        /**
         * 该接口回调用于通知绑定和登录成功
         */
        void callBack();
    }

    interface IPresenter extends BasePresenter{
        /**
         * 已绑定登录
         * @param time
         */
        void login(String time);

        /**
         * 绑定新账号登录
         * @param time
         * @param companyId
         */
        void bindAccount(String time,String companyId);
    }
}

/*
 * Contract for the personal-center screen: the view renders user and order-count data, and the
 * presenter loads both on request.
 */
package com.briverex.business.minehome;

import com.briverex.bean.business.UserBean;
import com.briverex.bean.business.order.OrderCountBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

/**
 * <p>描述：个人中心管理器 契约</p>
 */
public interface MineHomeContract {

    interface IPresenter extends BasePresenter {

        /**
         * A true isRegister also makes the presenter store a welcome system message once the user
         * loads.
         */
        void getUserInfo(boolean isFirst, boolean showToast, boolean isRegister);
    }

    interface IView extends BaseView<IPresenter> {

        void showUser(UserBean userBean);

        void showOrder(OrderCountBean orderCountBean);
    }
}

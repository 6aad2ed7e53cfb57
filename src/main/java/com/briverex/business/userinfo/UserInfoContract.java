/*
 * Pairs the view and presenter for the user info screen: the presenter loads and saves profile
 * fields and handles a head image, and the view shows the loaded profile, reports save or upload
 * results, and receives the toolbar and save button.
 */
package com.briverex.business.userinfo;

import android.support.v7.widget.Toolbar;

import com.briverex.bean.request.UserBeanRequest;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;
import com.briverex.view.TextProgress;

public interface UserInfoContract {
    interface IView extends BaseView<IPresenter> {
        void showUserInfoView(UserBeanRequest userBeanRequest);
        void setInfoSuccess();
        /**
         * The hosting activity calls this with its save button before the presenter is created.
         */
        void setRightView(TextProgress view);
        void setBackClick(Toolbar toolbar);
        void upLoadSuccess(String imagePath);
    }

    interface IPresenter extends BasePresenter {
        void getUserInfo();
        void setUserInfo(String name,int sex,String birthday,String email,String address,String company,String job, String introduce, String headImg);
        void setUserHeadImg(String imagePath);
        void sendUserHeadImg(String picPath);
    }
}

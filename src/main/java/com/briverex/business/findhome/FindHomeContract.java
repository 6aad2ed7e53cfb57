/*
 * Defines the two roles of the banner home screen: the presenter fetches banners, and the view
 * receives the banner beans together with their image strings in matching order.
 */
package com.briverex.business.findhome;

import com.briverex.bean.business.FindBannerBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface FindHomeContract {
    interface IView extends BaseView<IPresenter> {
        void showBanner(List<FindBannerBean> list, List<String> mImages);
    }

    interface IPresenter extends BasePresenter {
        void getBanners(boolean isShowError);
    }
}

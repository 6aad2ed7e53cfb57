/*
 * Declares the view and presenter pair for the version-state list: the presenter fetches entries
 * for an edition number and a store type, and the view receives the list and stops its refresh
 * indicator.
 */
package com.briverex.business.settingversionstate;

import com.briverex.bean.business.VersionInfoBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

/**
 * 设置版本状态
 */
public interface SettingVersionStateContract {
    interface IView extends BaseView<IPresenter> {
        void stopLoadingView();
        void showList(List<VersionInfoBean> list);
    }

    interface IPresenter extends BasePresenter {
        void getList(String editionNo,String appStoreType);
    }
}

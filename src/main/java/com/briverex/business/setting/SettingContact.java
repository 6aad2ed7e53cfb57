/*
 * Contract between the settings screen and its presenter: the presenter logs out, and the view is
 * told when logout succeeds.
 */
package com.briverex.business.setting;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

public interface SettingContact {

    public interface IView extends BaseView<IPresenter> {

        public void logoutSuccess();
    }

    public interface IPresenter extends BasePresenter {
        public void logOut();
    }
}

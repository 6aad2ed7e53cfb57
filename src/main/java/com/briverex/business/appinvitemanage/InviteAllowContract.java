/*
 * Declares the view and presenter pair for the invite screen: the presenter loads invites by key,
 * and the view shows a count.
 */
package com.briverex.business.appinvitemanage;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

public interface InviteAllowContract {
    interface IView extends BaseView<IPresenter> {
        void sendCount(String count);
    }
    interface IPresenter extends BasePresenter {
        void getInviteList(String key);
    }
}

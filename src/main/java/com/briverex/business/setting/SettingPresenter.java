/*
 * Ends the user's session by clearing the stored session id and user info and posting a logged-out
 * event, then asks the server to log out, telling the view only when that request succeeds.
 */
package com.briverex.business.setting;

import com.briverex.AppInfo;
import com.briverex.core.WisdomPresenter;
import com.briverex.eventbus.LoginEventBus;
import com.briverex.model.UserModel;

import org.greenrobot.eventbus.EventBus;

public class SettingPresenter extends WisdomPresenter implements SettingContact.IPresenter{
    SettingContact.IView mIView;

    public SettingPresenter(SettingContact.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void logOut() {
        // Local state is cleared before the server call, so the app counts as logged out whatever
        // the request's outcome.
        AppInfo.getInstance().setSessionId("");
        AppInfo.getInstance().setUserInfo(null);
        EventBus.getDefault().post(new LoginEventBus(false));
        // addDisposable ties the subscription to the presenter, and request() is composed in
        // before subscribing.
        addDisposable(UserModel.getInstance().logout().compose(request()).subscribe(result->mIView.logoutSuccess(),throwable -> {
            // local session is already cleared, a failed server logout is ignored
        }));
    }
}

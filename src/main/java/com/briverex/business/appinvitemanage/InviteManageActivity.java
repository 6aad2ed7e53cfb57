/*
 * Hosts the invite screen and picks its fragment from the user's company status. Statuses 0, 2 and
 * 3 get the not-allowed fragment; any other status, or no user, gets the allowed fragment with a
 * new presenter. Key events, including the toolbar's navigation tap, go to the fragment first.
 */
package com.briverex.business.appinvitemanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/app/inviteManageActivity")
public class InviteManageActivity extends BaseToolBarActivity implements IRouterConst {
    BaseFragment fragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppInfo.getInstance().getUserInfo() != null &&
                (AppInfo.getInstance().getUserInfo().getCompanyStatus() == 2
                        || AppInfo.getInstance().getUserInfo().getCompanyStatus() == 0
                        || AppInfo.getInstance().getUserInfo().getCompanyStatus() == 3)) {
            fragment = (BaseFragment) addFragmentIfNone(getSupportFragmentManager(), "/app/inviteNoAllowFragment");
        } else {
            fragment = (BaseFragment) addFragmentIfNone(getSupportFragmentManager(), "/app/inviteAllowFragment");
            // The presenter receives the fragment as its view; the activity keeps no reference to
            // the presenter.
            new InviteAllowPresenter((InviteAllowContract.IView) fragment);
        }
        // 4 is KeyEvent.KEYCODE_BACK, so a navigation tap runs the fragment's back handling; the
        // null event is passed straight to the fragment.
        mCommonToolbar.setNavigationOnClickListener(view -> onKeyDown(4, null));
    }

    @Override
    public String getToolBarTitle() {
        // Only statuses 0 and 2 get the visitor title, so status 3 shows the not-allowed fragment
        // under the manage title.
        return AppInfo.getInstance().getUserInfo() != null && (AppInfo.getInstance().getUserInfo().getCompanyStatus() == 2
                || AppInfo.getInstance().getUserInfo().getCompanyStatus() == 0) ?
                getString(R.string.inviteVisitor) : getString(R.string.inviteManage);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (fragment.onKeyDown(i, keyEvent))
            return true;
        return super.onKeyDown(i, keyEvent);
    }
}

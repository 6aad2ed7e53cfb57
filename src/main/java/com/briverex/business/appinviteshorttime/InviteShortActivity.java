/*
 * Hosts the short-time invitation management screen under a toolbar titled from string resources.
 * On creation it gets the fragment at the route path, casts it to the contract's view interface
 * and hands it to a new presenter.
 */
package com.briverex.business.appinviteshorttime;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

/**
 * 临时邀请管理
 */
@Route(path = "/app/inviteShortActivity")
public class InviteShortActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/app/inviteShortFragment");
        new InviteShortPresenter((InviteShortContract.IView) fragment);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.inviteShortManage);
    }
}

/*
 * Hosts the user info editing screen: it obtains the fragment for the user info route and adds a
 * TextProgress labelled with the save string as the toolbar's right view. It then hands that view
 * and the toolbar to the fragment before building the presenter around it. Key presses go to the
 * fragment first.
 */
package com.briverex.business.userinfo;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.TextProgress;

@Route(path = "/userinfo/userInfoActivity")
public class UserInfoActivity extends BaseToolBarActivity implements IRouterConst {
    /**
     * Kept so that onKeyDown can forward key events to it.
     */
    BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (BaseFragment) addFragmentIfNone(getSupportFragmentManager(), "/userinfo/userInfoFragment");
        // The fragment must be both a BaseFragment and a UserInfoContract.IView, or one of these
        // casts throws ClassCastException.
        UserInfoContract.IView mIView = (UserInfoContract.IView) fragment;
        TextProgress view = new TextProgress(this);
        view.setText(getString(R.string.save));
        addCustomRightView(view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mIView.setBackClick(mCommonToolbar);
        mIView.setRightView(view);
        new UserInfoPresenter(mIView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true result from the fragment marks the event handled; otherwise the default activity
        // handling runs.
        return fragment.onKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode,event);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.userInfoTitle);
    }
}

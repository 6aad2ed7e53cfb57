/*
 * Shows the forgot-password screen under a toolbar titled from a string resource. The activity
 * asks for the fragment at the router path and attaches a UserForgetPassPresenter to the fragment
 * it gets back.
 */
package com.briverex.business.userpassword;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

/**
 * 忘记密码的容器
 */
@Route(path = "/user/userForgetPassActivity")
public class UserForgetPassActivity extends BaseToolBarActivity implements IRouterConst {

    /**
     * 获取Activity的标题
     *
     * @return 标题字符串
     */
    @Override
    public String getToolBarTitle() {
        return getResources().getString(R.string.forgetPassWord);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/user/userForgetPassFragment");
        // The fragment must implement UserForgetPassContract.IView or the cast throws. A new
        // presenter is built on every onCreate, including when the activity is recreated.
        new UserForgetPassPresenter((UserForgetPassContract.IView) fragment);
    }
}

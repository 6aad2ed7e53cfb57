/*
 * Hosts the version-state screen: it attaches the routed version-state fragment when none is
 * present and binds a new presenter to it; the toolbar title comes from a string resource.
 */
package com.briverex.business.settingversionstate;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

/**
 * 设置版本状态
 */
@Route(path = "/settingversionstate/settingVersionStateActivity")
public class SettingVersionStateActivity extends BaseToolBarActivity implements IRouterConst {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = addFragmentIfNone(
                getSupportFragmentManager(), "/settingversionstate/settingVersionStateFragment");
        // The fragment is cast to the contract view, so whatever is routed at that path must
        // implement it.
        new SettingVersionStatePresenter((SettingVersionStateContract.IView) fragment);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.setVersionState);
    }
}

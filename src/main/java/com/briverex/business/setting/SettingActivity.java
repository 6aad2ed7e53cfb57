/*
 * Hosts the settings fragment under the "setting" toolbar title and attaches a SettingPresenter to
 * it.
 */
package com.briverex.business.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/setting/settingActivity")
public class SettingActivity extends BaseToolBarActivity implements IRouterConst {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the fragment at this path to implement SettingContact.IView.
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/setting/settingFragment");
        new SettingPresenter((SettingContact.IView) fragment);

    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.setting);
    }
}

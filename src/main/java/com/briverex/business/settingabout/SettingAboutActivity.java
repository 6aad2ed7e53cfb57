/*
 * Hosts the about screen: a routed toolbar activity that places the about fragment, named by its
 * route path, and titles the toolbar from a string resource.
 */
package com.briverex.business.settingabout;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/settingabout/settingAboutActivity")
public class SettingAboutActivity extends BaseToolBarActivity implements IRouterConst {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path string must match the @Route declared on SettingAboutFragment.
        addFragmentIfNone(getSupportFragmentManager(), "/settingabout/settingAboutFragment");
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.setAboutApp);
    }
}

/*
 * Hosts the PC login screen. On create it adds the fragment routed at "/pc/pcLoginFragment" if
 * none is present, and attaches a PcLoginPresenter to that fragment. The toolbar is titled with
 * the scanResult string.
 */
package com.briverex.business.pclogin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/pc/pcLoginActivity")
public class PcLoginActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/pc/pcLoginFragment");
        // The presenter is built on the fragment cast to PcLoginContact.IView, so a fragment at
        // that route that does not implement it throws ClassCastException here.
        new PcLoginPresenter((PcLoginContact.IView) fragment);

    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.scanResult);
    }
}

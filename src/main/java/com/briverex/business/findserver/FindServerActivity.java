/*
 * Hosts the server list: after the toolbar activity is created, it obtains the fragment routed at
 * /find/serverFragment and builds a FindServerPresenter around it. The toolbar is titled with the
 * server string.
 */
package com.briverex.business.findserver;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

/**
 * @function 查找-服务列表页面
 */
@Route(path = "/find/serverActivity")
public class FindServerActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(),
                "/find/serverFragment");
        // The cast holds because the routed fragment is FindServerFragment, which implements the
        // view contract.
        new FindServerPresenter((FindServerContract.IView) fragment);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.server);
    }
}

/*
 * Hosts the invite search screen: onCreate hides the standard app bar and adds the fragment routed
 * at "/app/inviteSearchFragment" if none is there yet, and initView installs a ToolBarRadioButton
 * as the custom toolbar.
 */
package com.briverex.business.appinvite;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolBarRadioButton;

/**
 * describe: 搜索界面
 */
@Route(path = "/app/inviteSearchActivity")
public class InviteSearchActivity extends BaseToolBarActivity implements IRouterConst{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //关闭toolbar
        closeAppBar();
        addFragmentIfNone(getSupportFragmentManager(),"/app/inviteSearchFragment");
    }

    @Override
    protected void initView() {
        super.initView();
        ToolBarRadioButton toolbarRadioButton = new ToolBarRadioButton(this);
        addCustomToolBar(toolbarRadioButton);
    }
}

/*
 * Hosts the repair request web page. onCreate hides the app bar and attaches the fragment routed
 * as "/app/repairFragment". initView adds a toolbar icon that opens the repair history list in a
 * web view, titled with the repairHistory string.
 */
package com.briverex.business.appsrepair;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.WebRouter;
import com.briverex.constvalue.IAppUrlConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolbarImageView;

@Route(path = "/app/repairActivity")
public class RepairActivity extends BaseToolBarActivity implements IRouterConst,IAppUrlConst {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeAppBar();
        addFragmentIfNone(getSupportFragmentManager(
        ), "/app/repairFragment");
    }

    @Override
    protected void initView() {
        super.initView();
        ToolbarImageView toolbarImageView = new ToolbarImageView(this);
        toolbarImageView.setImageRes(R.drawable.ic_svg_repair_history);
        toolbarImageView.setOnClickListener(view -> WebRouter.openWebView(getString(R.string.repairHistory),"https://m.repairportal.example/repair/repair_list.html",true));
        // The icon is added after super.initView(), so it is placed into the toolbar that the base
        // activity has already built.
        addCustomRightView(toolbarImageView);
    }

    @Override
    public String getToolBarTitle() {
        // The toolbar title is read from the repair string resource each time it is requested.
        return getString(R.string.repair);
    }
}

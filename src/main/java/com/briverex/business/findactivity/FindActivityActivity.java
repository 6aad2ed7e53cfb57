/*
 * Hosts the fragment routed at "/find/activityTabFragment" and replaces the toolbar with a
 * ToolBarSearch whose search tag is this activity's own route path.
 */
package com.briverex.business.findactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolBarSearch;

@Route(path = "/find/activityActivity")
public class FindActivityActivity extends BaseToolBarActivity implements IRouterConst {

    ToolBarSearch mSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragmentIfNone(getSupportFragmentManager(),"/find/activityTabFragment");
    }

    @Override
    protected void initView(){
        super.initView();

        // The search view is built with the application context, not the activity.
        mSearch = new ToolBarSearch(getApplicationContext());
        mSearch.setSearchTag("/find/activityActivity");
        addCustomToolBar(mSearch);
    }

}

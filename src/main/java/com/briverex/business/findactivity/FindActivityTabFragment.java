/*
 * Sets up two tabs, current and hot activities, each identified by a string resource id.
 * FindActivityPagerAdapter passes that id to each page as "mType", and the presenter compares it
 * with R.string.currentActivity to pick its query. No data of its own is loaded here.
 */
package com.briverex.business.findactivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.adapter.TabEntity;
import com.briverex.library.frame.container.tab.BaseTabPagerFragment;

import java.util.ArrayList;

@Route(path = "/find/activityTabFragment")
public class FindActivityTabFragment extends BaseTabPagerFragment implements IRouterConst, IRouterKeyConst {


    @Override
    protected ArrayList<CustomTabEntity> getTabEntityArray() {
        // List order sets tab positions, so position 0 is the current-activity tab.
        ArrayList<CustomTabEntity> tabEntities = Lists.newArrayList();
        tabEntities.add(new TabEntity(R.string.currentActivity));
        tabEntities.add(new TabEntity(R.string.hotActivity));
        return tabEntities;
    }

    @Override
    public void initView() {
        super.initView();

        // Builds a fresh tab list for the adapter, separate from any list the base class gets by
        // its own call.
        setViewPagerAdapter(new FindActivityPagerAdapter(getChildFragmentManager(),getTabEntityArray()));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void stopLoadingView() {

    }


}

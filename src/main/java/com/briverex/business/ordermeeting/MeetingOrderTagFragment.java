/*
 * Supplies the meeting order tabs, each pairing a label resource with a status code, and puts a
 * MeetingPagerAdapter over them.
 */
package com.briverex.business.ordermeeting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.bean.adapter.TabEntity;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.frame.container.tab.BaseTabPagerFragment;

import java.util.ArrayList;

@Route(path = "/order/meetingTabFragment")
public class MeetingOrderTagFragment extends BaseTabPagerFragment implements IRouterConst, IBusinessConst{
    @Override
    public void stopLoadingView() {

    }

    @Override
    protected ArrayList<TabEntity> getTabEntityArray() {
        ArrayList<TabEntity> customTabEntities= Lists.newArrayList();
        // The second value is the status code each page is later given; position follows this list
        // order, not the code value.
        customTabEntities.add(new TabEntity(R.string.payAll,10));
        customTabEntities.add(new TabEntity(R.string.payNo,0));
        customTabEntities.add(new TabEntity(R.string.payRetreat,5));
        customTabEntities.add(new TabEntity(R.string.payFinish,3));
        customTabEntities.add(new TabEntity(R.string.payCancel,4));
        return  customTabEntities;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        // getTabEntityArray builds a new list on every call, so the adapter holds its own
        // instance.
        setViewPagerAdapter(new MeetingPagerAdapter(getChildFragmentManager(),getTabEntityArray()));
    }
}

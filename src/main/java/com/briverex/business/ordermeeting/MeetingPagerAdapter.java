/*
 * Creates one order list fragment per tab entry for a state-saving pager, wiring each to its own
 * OrderPresenter.
 */
package com.briverex.business.ordermeeting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.adapter.TabEntity;
import com.briverex.business.orderlist.OrderContact;
import com.briverex.business.orderlist.OrderPresenter;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.util.ListHelper;

import java.util.ArrayList;

public class MeetingPagerAdapter extends FragmentStatePagerAdapter implements IRouterConst, IRouterKeyConst,IBusinessConst{
    ArrayList<TabEntity> mTabEntity;

    public MeetingPagerAdapter(FragmentManager fm, ArrayList<TabEntity> tabEntities) {
        super(fm);
        mTabEntity = tabEntities;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions outside the list return null instead of throwing.
        if (ListHelper.isInList(mTabEntity,position)) {
            TabEntity tabEntity = mTabEntity.get(position);
            // The fragment at this route must implement OrderContact.IView, or the cast on the
            // next line throws ClassCastException.
            fragment = (Fragment) ARouter.getInstance().build("/order/orderFragment").navigation();
            OrderContact.IView iview = (OrderContact.IView) fragment;
            // The tab's type code becomes the page's status filter; the first argument is the same
            // constant for every page.
            iview.setInfo(1,tabEntity.getType());
            // The presenter is not stored here; the adapter keeps no reference to it.
            new OrderPresenter(iview);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count comes from the same list getItem indexes, so the two stay in step.
        return ListHelper.getListSize(mTabEntity);
    }
}

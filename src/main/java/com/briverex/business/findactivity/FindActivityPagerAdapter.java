package com.briverex.business.findactivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.adapter.TabEntity;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.util.ListHelper;

import java.util.ArrayList;

/**
 * Builds one routed list fragment per tab, passing the tab's title resource id as "mType", and
 * wires a new FindActivityPresenter to it.
 */
public class FindActivityPagerAdapter extends FragmentStatePagerAdapter implements IRouterConst, IRouterKeyConst {

    ArrayList<CustomTabEntity> mTabEntity;

    public FindActivityPagerAdapter(FragmentManager fm,ArrayList<CustomTabEntity> tabs) {
        super(fm);
        mTabEntity =tabs;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment baseFragment = null;
        // A position outside the tab list yields null.
        if (ListHelper.isInList(mTabEntity, position)) {
            // Every tab must be a TabEntity and the routed fragment must implement
            // FindActivityContract.IView, or the casts fail.
            baseFragment = (BaseFragment) ARouter.getInstance().build("/find/activityFragment")
                    .withInt("mType", ((TabEntity)mTabEntity.get(position)).getTitleResId())
                    .navigation();
            // The presenter is not stored here; as a state adapter, a page rebuilt after being
            // destroyed gets a fresh presenter.
            new FindActivityPresenter((FindActivityContract.IView) baseFragment);
        }
        return baseFragment;
    }

    @Override
    public int getCount() {
        return ListHelper.getListSize(mTabEntity);
    }
}

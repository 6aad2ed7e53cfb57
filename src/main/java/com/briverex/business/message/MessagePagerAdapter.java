/*
 * Supplies the pages of the message tab pager, one page for each entry in the list of tab
 * entities. Each page's fragment is looked up through ARouter by that tab's route. For the
 * approval, notice and system routes, a matching presenter is then created with the fragment as
 * its view. The page count follows the list size as reported by ListHelper.
 */
package com.briverex.business.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.adapter.MessageTabEntity;
import com.briverex.business.messageapprove.ApproveContract;
import com.briverex.business.messageapprove.ApprovePresenter;
import com.briverex.business.messagenotice.ParkNoticeContract;
import com.briverex.business.messagenotice.ParkNoticePresenter;
import com.briverex.business.messagesystem.ParkSystemContract;
import com.briverex.business.messagesystem.ParkSystemPresenter;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.util.ListHelper;

import java.util.ArrayList;

public class MessagePagerAdapter extends FragmentStatePagerAdapter implements IRouterConst, IRouterKeyConst {
    /**
     * Kept by reference as passed in; the router string of each entry picks the fragment for that
     * position.
     */
    ArrayList<MessageTabEntity> mTabEntity;

    public MessagePagerAdapter(FragmentManager fm, ArrayList<MessageTabEntity> tabs) {
        super(fm);
        mTabEntity = tabs;
    }


    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // If the position falls outside the list, fragment stays null and null is returned.
        if (ListHelper.isInList(mTabEntity, position)) {
            String router = mTabEntity.get(position).getRouter();
            // The cast requires every tab route to resolve to a BaseFragment. The presenter
            // created below is not stored by the adapter; it is only handed the fragment.
            fragment = (BaseFragment) ARouter.getInstance().build(router).navigation();
            // attach the matching presenter to the routed fragment
            switch (router) {
                case "/message/messageListApproveFragment":
                    new ApprovePresenter((ApproveContract.IView) fragment);
                    break;
                case "/message/messageListNoticeFragment":
                    new ParkNoticePresenter((ParkNoticeContract.IView) fragment);
                    break;
                case "/message/messageListSystemFragment":
                    new ParkSystemPresenter((ParkSystemContract.IView) fragment);
                    // Any route other than these three gets a fragment with no presenter made
                    // here.
                    break;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return ListHelper.getListSize(mTabEntity);
    }
}

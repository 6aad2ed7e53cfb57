/*
 * Hosts the meeting room list: it adds the list fragment by its route path and binds a new
 * presenter to that fragment.
 */
package com.briverex.business.meetinglist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/order/meetingListActivity")
public class MeetingListActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses any fragment already in the manager, so one is not added twice.
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/order/meetingListFragment");
        // The cast throws ClassCastException if the routed fragment does not implement the view
        // contract.
        new MeetingListPresenter((MeetingListContract.IView) fragment);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.meetingBook);
    }
}

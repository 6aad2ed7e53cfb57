/*
 * Opens the meeting order screen: a routed toolbar activity whose content is the tab fragment
 * added by route path on creation.
 */
package com.briverex.business.ordermeeting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/order/meetingActivity")
public class MeetingOrderActivity extends BaseToolBarActivity implements IRouterConst{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This string must match the @Route path on MeetingOrderTagFragment.
        addFragmentIfNone(getSupportFragmentManager(),"/order/meetingTabFragment");
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.meetingOrder);
    }
}

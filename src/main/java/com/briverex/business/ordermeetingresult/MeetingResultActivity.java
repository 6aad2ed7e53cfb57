/*
 * Routed screen showing the meeting booking result: it hosts the fragment registered at
 * /order/meetingResultFragment under a toolbar titled with the meetingBook string.
 */
package com.briverex.business.ordermeetingresult;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

/**
 * @describe 会议室预约结果界面
 */
@Route(path = "/order/meetingResultActivity")
public class MeetingResultActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is named by its router path string, not by class.
        addFragmentIfNone(getSupportFragmentManager(), "/order/meetingResultFragment");
    }

    @Override
    public String getToolBarTitle() {
        return getResources().getString(R.string.meetingBook);
    }

    @Override
    public void finish() {
        // Only delegates to the base finish, with no extra cleanup.
        super.finish();
    }
}

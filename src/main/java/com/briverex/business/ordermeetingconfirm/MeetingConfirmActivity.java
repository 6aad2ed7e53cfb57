/*
 * Opens the meeting order confirmation screen with its app bar closed. The routed fragment is
 * attached and paired with a new MeetingConfirmPresenter.
 */
package com.briverex.business.ordermeetingconfirm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/order/meetingConfirmActivity")
public class MeetingConfirmActivity extends BaseToolBarActivity implements IRouterConst {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeAppBar();
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/order/meetingConfirmFragment");
        // The routed fragment must implement MeetingConfirmContract.IView for this cast.
        new MeetingConfirmPresenter((MeetingConfirmContract.IView) fragment);
    }

    @Override
    public String getToolBarTitle() {
        return getResources().getString(R.string.confirmOrder);
    }
}

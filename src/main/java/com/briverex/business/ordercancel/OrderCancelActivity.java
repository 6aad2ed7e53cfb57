/*
 * Opens the order cancel screen. It attaches the fragment routed at /order/meetingCancelFragment
 * and wires it to a new OrderCancelPresenter. It then puts a TextProgress into the toolbar's right
 * slot and hands that same widget to the fragment as its progress button. The toolbar title comes
 * from the cancelOrder string resource.
 */
package com.briverex.business.ordercancel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.TextProgress;

@Route(path = "/order/meetingCancelActivity")
public class OrderCancelActivity extends BaseToolBarActivity implements IRouterConst
{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/order/meetingCancelFragment");
        // The cast throws ClassCastException unless the fragment returned for this route
        // implements OrderCancelContract.IView.
        OrderCancelContract.IView iView = (OrderCancelContract.IView) fragment;
        OrderCancelPresenter presenter = new OrderCancelPresenter(iView);

        TextProgress textProgress = new TextProgress(this);
        addCustomRightView(textProgress);
        // This must run after addCustomRightView, so the fragment drives the widget that is
        // actually shown in the toolbar.
        iView.setProgressButton(textProgress);
    }

    @Override
    public String getToolBarTitle() {
        return getResources().getString(R.string.cancelOrder);
    }
}

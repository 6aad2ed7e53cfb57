/*
 * Hosts the order detail screen without an app bar. It adds the detail fragment once and binds it
 * to a new OrderDetailPresenter that is given the order type.
 */
package com.briverex.business.orderdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

/**
 * Opened by OrderRouter.openOrderDetail with the BILL_NO and TYPE extras. The order type picks the
 * head texts the presenter builds.
 */
@Route(path = "/order/meetingDetailActivity")
public class OrderDetailActivity extends BaseToolBarActivity implements IRouterConst, IRouterKeyConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeAppBar();
        // After recreation the restored fragment is returned, and it gets a new presenter.
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/order/meetingDetailFragment");
        // A missing TYPE extra gives 0, which in the fragment matches neither a meeting order (1)
        // nor a station order (3).
        new OrderDetailPresenter((OrderDetailContract.IView) fragment, getIntent().getIntExtra(TYPE, 0));
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.orderDetail);
    }
}

/*
 * Hosts the order list fragment routed at "/order/orderFragment" beneath a toolbar titled from
 * R.string.stationOrder, configures it through setInfo with fixed values and then attaches an
 * OrderPresenter to it.
 */
package com.briverex.business.orderstation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.business.orderlist.OrderContact;
import com.briverex.business.orderlist.OrderPresenter;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

/**
 * 驿站订单
 */
@Route(path = "/order/stationActivity")
public class StationOrderActivity extends BaseToolBarActivity implements IRouterConst, IBusinessConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/order/orderFragment");
        // The cast requires the routed fragment to implement OrderContact.IView; any other
        // fragment type throws ClassCastException here.
        OrderContact.IView view = (OrderContact.IView) fragment;
        view.setInfo(3, 10);
        new OrderPresenter(view);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.stationOrder);
    }
}

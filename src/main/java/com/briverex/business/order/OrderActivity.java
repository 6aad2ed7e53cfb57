/*
 * Builds the order list screen under a toolbar. After the base onCreate, it passes the
 * /order/orderListFragment route to addFragmentIfNone, then installs a ToolbarTextArrow built with
 * the /order/orderFragment route as the custom toolbar.
 */
package com.briverex.business.order;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolbarTextArrow;

@Route(path = "/order/orderActivity")
public class OrderActivity extends BaseToolBarActivity implements IRouterConst {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragmentIfNone(getSupportFragmentManager(), "/order/orderListFragment");
        ToolbarTextArrow title = new ToolbarTextArrow(this, "/order/orderFragment");
        addCustomToolBar(title);
    }
}

package com.briverex.business.order;

import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.business.orderlist.OrderContact;
import com.briverex.business.orderlist.OrderPresenter;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.view.ToolBarSearch;

/**
 * All orders: a search bar over the order list of "/order/orderFragment". The search events carry
 * that list's route as their tag, which is what the list listens for. The TYPE extra of
 * OrderRouter.openOrderAll is the first type filter (0 all, 4 print).
 */
@Route(path = "/order/orderListFragment")
public class OrderSearchListFragment extends BaseFragment implements IRouterKeyConst {

    @BindView(R.id.toolbarSearch)
    ToolBarSearch mToolBarSearch;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragmenet_ordre_fragment;
    }

    @Override
    public void initView() {
        mToolBarSearch.setSearchTag("/order/orderFragment");
        mToolBarSearch.setSearchHint(getString(R.string.orderSearchHint));
    }

    @Override
    protected void initData() {
        // A list restored with this fragment is kept with its filter; it only needs a presenter.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frameLayoutContainer);
        OrderContact.IView view;
        if (fragment == null) {
            fragment = createFragment("/order/orderFragment");
            view = (OrderContact.IView) fragment;
            // Status 10 lists every status.
            view.setInfo(getActivity().getIntent().getIntExtra(TYPE, 0), 10);
            addFragmentToActivity(getChildFragmentManager(), fragment, R.id.frameLayoutContainer);
        } else {
            view = (OrderContact.IView) fragment;
        }
        new OrderPresenter(view);
    }
}

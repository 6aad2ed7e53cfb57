package com.briverex.business.ordercancel;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.eventbus.OrderEventBus;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.view.InputCountView;
import com.briverex.view.TextProgress;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for the reason and cancels the order named by the BILL_NO extra. The time rules (15 minutes
 * before a meeting, the day before a station booking) are checked by the list before it opens this
 * screen, and again by the server.
 */
@Route(path = "/order/meetingCancelFragment")
public class OrderCancelFragment extends BaseFragment<OrderCancelContract.IPresenter>
        implements OrderCancelContract.IView, IRouterKeyConst {

    @BindView(R.id.inputCount)
    InputCountView mInputCount;

    TextProgress mProgressButton;

    String mBillNo;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_order_cancel;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {
        mBillNo = getActivity().getIntent().getStringExtra(BILL_NO);
    }

    /**
     * The activity's toolbar button sends the cancel request. This runs before the fragment is
     * attached, so the text comes from the button's own context.
     */
    @Override
    public void setProgressButton(TextProgress progressButton) {
        mProgressButton = progressButton;
        mProgressButton.setText(progressButton.getContext().getString(R.string.orderCancelSubmit));
        mProgressButton.setOnClick(v -> onSubmit());
    }

    private void onSubmit() {
        // An empty reason is not sent; the button turns back from its spinner.
        if (StringHelper.isEmpty(mInputCount.getText().trim())) {
            ToastHelper.getInstance().showLongToast(R.string.orderCancelReasonNull);
            mProgressButton.hideProgress();
            return;
        }
        getPresenter().submit(mInputCount.getText(), mBillNo);
    }

    @Override
    public void showSuccess() {
        ToastHelper.getInstance().showLongToast(R.string.orderCancelSuccess);
        // The order lists and the detail page reload on this event.
        EventBus.getDefault().post(new OrderEventBus());
        getActivity().finish();
    }

    /**
     * Called after a failed request, so the button can be tapped again.
     */
    @Override
    public void stopLoadingView() {
        if (mProgressButton != null) {
            mProgressButton.hideProgress();
        }
    }
}

package com.briverex.business.orderdetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.arouter.OrderRouter;
import com.briverex.bean.adapter.OrderDetailMultiBean;
import com.briverex.bean.arouter.MeetingConfirm;
import com.briverex.bean.business.order.OrderDetailBean;
import com.briverex.eventbus.OrderEventBus;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.util.DateHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.util.OrderHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail of a meeting (type 1) or station (type 3) order, read from the BILL_NO and TYPE extras.
 * The bottom bar follows the order status like the list rows do: an unpaid order can be paid or
 * deleted, a booked one cancelled, a finished or cancelled one deleted.
 */
@Route(path = "/order/meetingDetailFragment")
public class OrderDetailFragment extends BaseFragment<OrderDetailContract.IPresenter>
        implements OrderDetailContract.IView, IRouterKeyConst {

    @BindView(R.id.swipeRefresh)
    CommonSwipeRefresh mCommonSwipeRefresh;
    @BindView(R.id.textViewPayButton)
    WisdomTextView mButton;
    @BindView(R.id.textViewDelOrder)
    WisdomTextView mCancelOrder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    OrderDetailAdapter mAdapter;
    OrderDetailBean mBean;
    String mBillNo;
    // Order type: 1 meeting, 3 station
    int mType;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void initView() {
        mAdapter = new OrderDetailAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        // No action is offered until the order is loaded.
        ViewHelper.goneView(mButton);
        ViewHelper.goneView(mCancelOrder);
        mCommonSwipeRefresh.setSwipeRefreshListener(this::onRefresh);
    }

    @Override
    protected void initData() {
        mBillNo = getActivity().getIntent().getStringExtra(BILL_NO);
        mType = getActivity().getIntent().getIntExtra(TYPE, 0);
        registerEventBus();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        ViewHelper.goneView(mTipView);
        getPresenter().getDetail(mBillNo);
    }

    @Override
    public void showDetail(List<OrderDetailMultiBean> list, OrderDetailBean bean) {
        mBean = bean;
        mAdapter.setNewData(list);
        showActions(bean.getOrderStatus());
        stopLoadingView();
    }

    private void showActions(int status) {
        ViewHelper.goneView(mButton);
        ViewHelper.goneView(mCancelOrder);
        switch (status) {
            case 0:
                mButton.setText(R.string.payGo);
                ViewHelper.showView(mButton);
                mCancelOrder.setText(R.string.orderDelete);
                ViewHelper.showView(mCancelOrder);
                break;
            case 1:
                mCancelOrder.setText(R.string.cancelOrder);
                ViewHelper.showView(mCancelOrder);
                break;
            case 3:
            case 4:
            case 6:
                mCancelOrder.setText(R.string.orderDelete);
                ViewHelper.showView(mCancelOrder);
                break;
        }
    }

    /**
     * Pays an unpaid order on the confirm page of its type; the existing bill number is passed on,
     * so no new order is made.
     */
    @OnClick(R.id.textViewPayButton)
    public void onSubmit() {
        switch (mType) {
            case 1:
                OrderRouter.openMeetingConfirm(detailBean2MeetingConfirm(mBean));
                break;
            case 3:
                // The detail carries no station id; the bill number names the order to pay.
                AppRouter.openStationConfirm("", DateHelper.string2Md(mBean.getBeginTime()), mBean.getBillNo(), mBean.getPrice());
                break;
        }
    }

    /**
     * A booked order (status 1) is cancelled under the same time rules as in the list; any other
     * shown status deletes the order after a confirmation.
     */
    @OnClick(R.id.textViewDelOrder)
    public void onDelCancel() {
        if (mBean.getOrderStatus() == 1) {
            if (mType == 1 &&
                    OrderHelper.orderIs15Minuter(DateHelper.string2Data4Full(mBean.getBeginTime()))) {
                OrderRouter.cancelOrder(mBean.getBillNo());
            } else if (mType == 3 &&
                    OrderHelper.orderIs1Day(DateHelper.string2Data4Md(mBean.getBeginTime()))) {
                OrderRouter.cancelOrder(mBean.getBillNo());
            } else {
                ToastHelper.getInstance().showLongToast(R.string.orderNoCancel);
            }
        } else {
            DialogHelper.showOkCancelMessage(
                    getActivity(),
                    getString(R.string.tip),
                    getString(R.string.delRecord),
                    (dialog, which) -> getPresenter().delOrder(mBillNo));
        }
    }

    @Override
    public void showDelSuccess() {
        // Unregistered first, so this page does not reload the order it has just deleted.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new OrderEventBus());
        getActivity().finish();
    }

    @Override
    public void stopLoadingView() {
        if (mCommonSwipeRefresh != null && mCommonSwipeRefresh.isRefreshing()) {
            mCommonSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Reloads after the order was paid or cancelled on another page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(OrderEventBus eventBus) {
        if (mCommonSwipeRefresh != null) {
            mCommonSwipeRefresh.setRefreshing(true);
        }
        onRefresh();
    }

    /**
     * The meeting's end is the date followed by the end of its "HH:mm-HH:mm" time range.
     */
    private MeetingConfirm detailBean2MeetingConfirm(OrderDetailBean bean) {
        MeetingConfirm meetingConfirm = new MeetingConfirm();
        meetingConfirm.setBillNo(bean.getBillNo());
        meetingConfirm.setCoverUrl(bean.getLogoUrl());
        meetingConfirm.setBuildingRoomName(bean.getOrderName());
        meetingConfirm.setUseTime(bean.getTimeCount());
        meetingConfirm.setUnivalent(bean.getPrice());
        meetingConfirm.setToolFee(bean.getTotalFee());
        meetingConfirm.setStartTime(DateHelper.string2Data4Full(bean.getBeginTime()));
        String[] times = bean.getOrderTime().split("-");
        meetingConfirm.setEndTime(DateHelper.string2Data4Full(
                bean.getOrderDate() + " " + times[times.length - 1].trim() + ":00"));
        return meetingConfirm;
    }
}

/*
 * Order list screen. Pages are loaded through the presenter using the current type, status and
 * search key. Picks in the title popup and events on the bus for search, title clicks and order
 * changes all lead to a reload or the popup. Row and button clicks are routed by order type to
 * other screens. A row being deleted is held by its position until the presenter confirms the
 * delete.
 */
package com.briverex.business.orderlist;

import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.OrderRouter;
import com.briverex.bean.arouter.MeetingConfirm;
import com.briverex.bean.business.order.OrderListBean;
import com.briverex.constvalue.IAppUrlConst;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.eventbus.OrderEventBus;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.eventbus.TitleClickEventBus;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.NumberHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.util.OrderHelper;
import com.briverex.view.pop.title.OrderTitlePop;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The route path is reused as the tag that filters search and title events below.
 */
@Route(path = "/order/orderFragment")
public class OrderFragment extends CommonRecyclerViewFragment<OrderContact.IPresenter>
        implements OrderContact.IView, IRouterConst, IAppUrlConst {

    OrderAdapter mAdapter;
    OrderTitlePop mOrderTitlePop;
    String mSearchKey;
    /**
     * Keyed by the adapter position at confirm time. The bean is kept so the row can still be
     * found after positions shift. A second delete at the same position overwrites the earlier
     * entry.
     */
    SparseArray<OrderListBean> mPendingDel = new SparseArray<>();
    /**
     * Starting query values of type 0 and status 10 apply until setInfo or a popup pick changes
     * them.
     */
    int mType = 0;
    int mStatus = 10;

    @Override
    protected void onRefresh() {
        getPresenter().getList(mType, mStatus, mSearchKey, true);
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getList(mType, mStatus, mSearchKey, false);
    }

    @Override
    protected void initData() {
        // The first load starts before the bus registration, so events posted before that point
        // are not received.
        onRefresh();
        registerEventBus();
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new OrderAdapter();
        // Both listeners look up the item by its position at click time.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                onItemClick(mAdapter.getItem(position), view));

        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onChildClick(mAdapter.getItem(position), view, position));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setAdapter(mAdapter);
        mOrderTitlePop = new OrderTitlePop(getContext());
        // A popup pick changes only the type; the status is kept. The spinner is shown before the
        // reload.
        mOrderTitlePop.setAdapterClick(info -> {
            mType = info.getType();
            mSwipeRefresh.setRefreshing(true);
            onRefresh();
        });
    }

    // Order type: 1 meeting, 3 station, 4 print
    private void onItemClick(OrderListBean item, View view) {
        // Print orders and unknown types open no detail screen.
        switch (item.getType()) {
            case 1:
                OrderRouter.openOrderDetail(item.getBillNo(),
                        1);
                break;
            case 3:
                OrderRouter.openOrderDetail(item.getBillNo(), 3);
                break;
        }
    }

    private void onChildClick(OrderListBean item, View view, int position) {
        switch (view.getId()) {
            case R.id.imageViewDel:
                DialogHelper.showOkCancelMessage(
                        getActivity(),
                        getResources().getString(R.string.tip),
                        getResources().getString(R.string.delRecord),
                        (dialog, which) -> {
                            // The entry is stored before the request is made so that
                            // showDelSuccess can find the row when the confirmation arrives.
                            mPendingDel.put(position, item);
                            getPresenter().delOrder(
                                    item.getType(),
                                    item.getBillNo(),
                                    position);
                        }
                );
                break;
            case R.id.textViewCancelOrder:
                cancelOrder(item);
                break;
            case R.id.textViewAgain:
                bookAgain(item);
                break;
            case R.id.textViewPay:
                payOrder(item);
                break;
            case R.id.textViewCheckDetail:
                onItemClick(item, view);
                break;
        }
    }


    /**
     * Meeting orders are converted to a confirm bean. Station orders pass the begin time after
     * string2Md conversion. Print orders open the print detail screen.
     */
    private void payOrder(OrderListBean item) {
        switch (item.getType()) {
            case 1:
                OrderRouter.openMeetingConfirm(orderListBean2MeetingConfirm(item));
                break;
            case 3:
                AppRouter.openStationConfirm(
                        item.getStationId(),
                        DateHelper.string2Md(item.getBeginTime()),
                        item.getBillNo(), item.getUnivalent());
                break;
            case 4:
                AppRouter.openPrintDetail(item.getBillNo());
                break;
        }
    }

    private void bookAgain(OrderListBean item) {
        switch (item.getType()) {
            case 1:
                // A park id that is missing or unparsable becomes 0 for meetings, while stations
                // receive the raw string.
                AppRouter.openMeeting(
                        item.getOrderName(),
                        NumberHelper.parseLong(item.getParkId(), 0));
                break;
            case 3:
                AppRouter.openStation(item.getParkId(), item.getOrderName());
                break;
            case 4:
                AppRouter.openPrintDetail(item.getBillNo());
                break;
        }
    }

    private void cancelOrder(OrderListBean item) {
        // Meeting begin times are parsed in the full format and station begin times in the Md
        // format before each time check. Print orders, and any order that fails its check, only
        // get the toast.
        if (item.getType() == 1 &&
                OrderHelper.orderIs15Minuter(
                        DateHelper.string2Data4Full(item.getBeginTime()))) {
            OrderRouter.cancelOrder(item.getBillNo());
        } else if (item.getType() == 3 &&
                OrderHelper.orderIs1Day(
                        DateHelper.string2Data4Md(item.getBeginTime()))) {
            OrderRouter.cancelOrder(item.getBillNo());
        } else {
            ToastHelper.getInstance().showLongToast(R.string.orderNoCancel);
        }
    }

    @Override
    public void showList(List<OrderListBean> list, List<OrderTitlePop.Info> titles, boolean isNew) {
        // The popup titles are rebuilt on every page, including load-more pages.
        setList(list, isNew);
        mOrderTitlePop.init(titles);
    }

    @Override
    public void showDelSuccess(int index) {
        // The list may have been refreshed or shortened while the delete was pending, so the row
        // is looked up by the order confirmed for deletion and skipped if it is no longer shown.
        OrderListBean item = mPendingDel.get(index);
        // An unknown position gives null. indexOf then returns -1 unless the list contains null,
        // and isInList rejects -1. For example, a delete confirmed at row 3 after a refresh moved
        // that order to row 1 removes row 1.
        mPendingDel.remove(index);
        int current = mAdapter.getData().indexOf(item);
        if (ListHelper.isInList(mAdapter.getData(), current)) {
            mAdapter.remove(current);
        }
    }

    @Override
    public void setInfo(int type, int status) {
        mType = type;
        mStatus = status;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchChange(SearchEventBus searchEventBus) {
        // Only search events tagged with this screen's route change the key and reload.
        if ("/order/orderFragment".equals(searchEventBus.getTag())) {
            mSearchKey = searchEventBus.getKey();
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleClick(TitleClickEventBus searchEventBus) {
        if ("/order/orderFragment".equals(searchEventBus.getTag())) {
            mOrderTitlePop.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(OrderEventBus eventBus) {
        // The spinner is shown only when the view exists; the reload runs in either case.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(true);
        }
        onRefresh();
    }

    /**
     * The start time comes from the open-door time string, not the begin time. The tool fee is
     * filled from the order's total fee.
     */
    public MeetingConfirm orderListBean2MeetingConfirm(OrderListBean orderListBean) {
        MeetingConfirm meetingConfirm = new MeetingConfirm();
        meetingConfirm.setBillNo(orderListBean.getBillNo());
        meetingConfirm.setUseTime(orderListBean.getTimeCount());
        meetingConfirm.setBuildingRoomName(orderListBean.getOrderName());
        meetingConfirm.setUnivalent(orderListBean.getUnivalent());
        meetingConfirm.setCoverUrl(orderListBean.getLogoUrl());
        meetingConfirm.setToolFee(orderListBean.getTotalFee());
        meetingConfirm.setStartTime(DateHelper.string2Data4Full(orderListBean.getOpenDoorTime()));
        meetingConfirm.setEndTime(orderListBean.getEndTimeDate());
        return meetingConfirm;
    }
}

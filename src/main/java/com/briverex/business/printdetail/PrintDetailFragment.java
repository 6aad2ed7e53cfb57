/*
 * Loads a print order's detail through the presenter, which answers in showDetail with the rows
 * and the order bean; the order status then decides which bottom buttons show. Paying goes
 * presenter, showPayInfo, PayView dialog, then a PayEvent; a successful payment posts an
 * OrderEventBus, which this page also receives and answers by reloading. Deleting goes confirm
 * dialog, presenter, showDelSuccess, which closes the page. The bill number read in initData is
 * the key of every request.
 */
package com.briverex.business.printdetail;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.adapter.PrintDetailMultiBean;
import com.briverex.bean.business.order.OrderDetailBean;
import com.briverex.bean.business.pay.PayBean;
import com.briverex.business.pay.PayView;
import com.briverex.eventbus.OrderEventBus;
import com.briverex.eventbus.PayEvent;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.util.PayHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail of a print order, whose bill number comes under the ID extra. An unpaid order can be paid
 * through PayView or deleted; a finished or cancelled one can be deleted.
 */
@Route(path = "/print/printDetailFragment")
public class PrintDetailFragment extends BaseFragment<PrintDetailContact.IPresenter>
        implements PrintDetailContact.IView, IRouterKeyConst {

    @BindView(R.id.swipeRefresh)
    CommonSwipeRefresh mCommonSwipeRefresh;
    @BindView(R.id.textViewPayButton)
    WisdomTextView mPayButton;
    @BindView(R.id.textViewDelOrder)
    WisdomTextView mCancelOrder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.relativeBottom)
    View mBottomView;

    /**
     * mBean holds the last loaded order, or null when the last read failed.
     */
    PrintDetailAdapter mAdapter;
    OrderDetailBean mBean;
    String mBillNo;
    /**
     * mPayView and mPayDialog hold the latest pay dialog; each showPayInfo replaces them.
     */
    PayView mPayView;
    Dialog mPayDialog;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_print_detail;
    }

    @Override
    public void initView() {
        mAdapter = new PrintDetailAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        // No action is offered until the order is loaded.
        ViewHelper.goneView(mBottomView);
        mCommonSwipeRefresh.setSwipeRefreshListener(this::onRefresh);
    }

    @Override
    protected void initData() {
        // Read before the first load, since every presenter call passes mBillNo.
        mBillNo = getActivity().getIntent().getStringExtra(ID);
        registerEventBus();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // An empty-state tip from an earlier failed load is hidden before the new request.
        ViewHelper.goneView(mTipView);
        getPresenter().getDetail(mBillNo);
    }

    /**
     * The presenter passes a null bean, with no rows, when the order could not be read.
     */
    @Override
    public void showDetail(List<PrintDetailMultiBean> listData, OrderDetailBean bean) {
        mBean = bean;
        mAdapter.setNewData(listData);
        if (bean == null) {
            ViewHelper.goneView(mBottomView);
            showNoneView();
            return;
        }
        // Both buttons are hidden first, so a reload after a status change does not keep a button
        // from the earlier status.
        ViewHelper.goneView(mPayButton);
        ViewHelper.goneView(mCancelOrder);
        // Example: status 0 shows both buttons; status 4 shows only delete; any other status, such
        // as 1, leaves both hidden.
        switch (bean.getOrderStatus()) {
            case 0:
                ViewHelper.showView(mPayButton);
                ViewHelper.showView(mCancelOrder);
                break;
            case 3:
            case 4:
            case 6:
                ViewHelper.showView(mCancelOrder);
                break;
        }
        // The bar shows only when at least one button is visible, so status 1 hides the whole bar.
        if (mPayButton.getVisibility() == View.VISIBLE || mCancelOrder.getVisibility() == View.VISIBLE) {
            ViewHelper.showView(mBottomView);
        } else {
            ViewHelper.goneView(mBottomView);
        }
    }

    @OnClick(R.id.textViewPayButton)
    public void onPayClick() {
        getPresenter().getOrderPayInfo(mBillNo);
    }

    @Override
    public void showPayInfo(PayBean bean) {
        // Without pay info no dialog opens.
        if (bean == null) {
            return;
        }
        mPayView = new PayView(this, bean.getBillNo(),
                PayHelper.bean2Ali(bean.getAlimap()), PayHelper.bean2WeChatBean(bean.getWxmap()));
        // The price comes from the loaded order in mBean, not from the pay info.
        mPayView.setPrice(mBean.getTotalFee());
        mPayDialog = DialogHelper.showBottomCustomDialog(getActivity(), mPayView);
        // Cancel only dismisses the dialog; mPayView stays until the next showPayInfo.
        mPayView.setOnCancelClick(v -> mPayDialog.dismiss());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // A PayEvent can arrive when this page never opened a pay dialog, so the dialog is checked
        // first.
        if (mPayDialog != null) {
            mPayDialog.dismiss();
        }
        if (event.isSuccess()) {
            // The order lists and this page reload on this event.
            EventBus.getDefault().post(new OrderEventBus());
        }
    }

    @OnClick(R.id.textViewDelOrder)
    public void onDelCancel() {
        // The order is deleted only after the user confirms.
        DialogHelper.showOkCancelMessage(
                getActivity(),
                getString(R.string.tip),
                getString(R.string.delRecord),
                (dialog, which) -> getPresenter().delOrder(mBillNo));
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
        // Only an active refresh is stopped; the view is checked because the callback can come
        // after the views are released.
        if (mCommonSwipeRefresh != null && mCommonSwipeRefresh.isRefreshing()) {
            mCommonSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Received for this page's own successful payment as well as from other pages; the spinner
     * shows while onRefresh reloads, and stopLoadingView hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(OrderEventBus eventBus) {
        if (mCommonSwipeRefresh != null) {
            mCommonSwipeRefresh.setRefreshing(true);
        }
        onRefresh();
    }
}

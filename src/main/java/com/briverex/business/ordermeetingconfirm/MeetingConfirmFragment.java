package com.briverex.business.ordermeetingconfirm;

import android.app.Dialog;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.arouter.OrderRouter;
import com.briverex.bean.arouter.MeetingConfirm;
import com.briverex.bean.business.meeting.MeetingRoomInfo;
import com.briverex.bean.business.pay.PayBean;
import com.briverex.business.pay.PayView;
import com.briverex.eventbus.OrderEventBus;
import com.briverex.eventbus.PayEvent;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.NumberHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.util.OrderHelper;
import com.briverex.util.PayHelper;
import com.briverex.util.PriceHelper;
import com.briverex.view.SmartImageView;
import com.briverex.view.TextProgress;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Confirms a meeting-room booking handed over as a MeetingConfirm under DATA. From the room list
 * and the order list the booking is complete; from a room's QR code (getInfo) only the room id,
 * times and panel mac are known, so the room is loaded first and the fee worked out here.
 * A free booking is made at once and a paid one is paid through PayView; both end on the result
 * page.
 */
@Route(path = "/order/meetingConfirmFragment")
public class MeetingConfirmFragment extends BaseFragment<MeetingConfirmContract.IPresenter>
        implements MeetingConfirmContract.IView, IRouterKeyConst {

    @BindView(R.id.imageViewLogo)
    SmartImageView mImageLogo;
    @BindView(R.id.textViewName)
    WisdomTextView mTextViewName;
    @BindView(R.id.textViewOrderTime)
    WisdomTextView mTextViewOrderTime;
    @BindView(R.id.textViewOrderPriceHour)
    WisdomTextView mPriceHour;
    @BindView(R.id.textViewPriceType)
    WisdomTextView mPriceType;
    @BindView(R.id.textViewOrderPayCount)
    WisdomTextView mTextViewOrderPayCount;
    @BindView(R.id.textViewOrderCount)
    WisdomTextView mTextViewOrderCount;
    @BindView(R.id.textViewBookMoney)
    WisdomTextView mBookMoney;
    @BindView(R.id.progressButton)
    TextProgress mPayButton;
    @BindView(R.id.swipeRefresh)
    CommonSwipeRefresh mSwipeRefresh;

    MeetingConfirm mConfirm;
    PayView mPayView;
    Dialog mPayDialog;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_meeting_confirm;
    }

    @Override
    public void initView() {
        mPayButton.setOnClick(v -> onPayClick());
        mSwipeRefresh.setSwipeRefreshListener(this::onRefresh);
    }

    @Override
    protected void initData() {
        mConfirm = ARouter.getInstance().navigation(SerializationService.class)
                .parseObject(getActivity().getIntent().getStringExtra(DATA), MeetingConfirm.class);
        registerEventBus();
        if (mConfirm.isGetInfo()) {
            // Nothing can be paid before the room and its price are known.
            ViewHelper.hideView(mPayButton);
            onRefresh();
        } else {
            // Everything to show came with the booking; there is nothing to reload.
            mSwipeRefresh.setEnabled(false);
            showConfirm();
            stopLoadingView();
        }
    }

    @Override
    protected void onRefresh() {
        if (mConfirm.isGetInfo()) {
            ViewHelper.goneView(mTipView);
            getPresenter().getRoomInfo(mConfirm.getRoomId(), mConfirm.getMac());
        }
    }

    /**
     * The fee is the half-hour price times the booked half hours, as in the room list.
     */
    @Override
    public void showRoomInfo(MeetingRoomInfo info) {
        stopLoadingView();
        if (info == null) {
            showNoneView();
            return;
        }
        mConfirm.setCoverUrl(info.getCoverUrl());
        mConfirm.setBuildingRoomName(info.getBuildingRoomName());
        mConfirm.setUnivalent(info.getUnivalent());
        mConfirm.setUseTime(OrderHelper.formatUseCount(mConfirm.getStartTime(), mConfirm.getEndTime()));
        long halfHours = (mConfirm.getEndTime().getTime() - mConfirm.getStartTime().getTime()) / (30 * 60 * 1000);
        mConfirm.setToolFee(new BigDecimal(info.getUnivalent()).multiply(new BigDecimal(halfHours))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        showConfirm();
        ViewHelper.showView(mPayButton);
    }

    /**
     * A fee of exactly 0 shows as free, as on the order detail page.
     */
    private void showConfirm() {
        mImageLogo.setUrl(mConfirm.getCoverUrl());
        mTextViewName.setText(mConfirm.getBuildingRoomName());
        mTextViewOrderTime.setText(OrderHelper.getMeetingOpenTime(mConfirm.getStartTime(), mConfirm.getEndTime()));
        mPriceHour.setText(mConfirm.getUseTime());
        if (isFree()) {
            mPriceType.setText(R.string.free);
            mTextViewOrderCount.setText(R.string.free);
            mBookMoney.setText(R.string.free);
            mTextViewOrderPayCount.setText(R.string.free);
            mPayButton.setText(getString(R.string.meetingBookNow));
        } else {
            mPriceType.setText(getString(R.string.roomPrice, mConfirm.getUnivalent()));
            mTextViewOrderCount.setText(PriceHelper.getPriceBigSmallSpannable(mConfirm.getToolFee(), R.dimen.margin_16dp));
            mBookMoney.setText(getString(R.string.payYan, mConfirm.getToolFee()));
            mTextViewOrderPayCount.setText(getString(R.string.payYan, mConfirm.getToolFee()));
            mPayButton.setText(getString(R.string.payGo));
        }
    }

    private boolean isFree() {
        return NumberHelper.parseDouble(mConfirm.getToolFee(), -1) == 0;
    }

    /**
     * An order that already has a bill number (from the order lists, or made by an earlier tap) is
     * paid as it is; otherwise the order is made first.
     */
    private void onPayClick() {
        String startTime = DateHelper.Date2String4Full(mConfirm.getStartTime());
        String endTime = DateHelper.Date2String4Full(mConfirm.getEndTime());
        if (isFree()) {
            getPresenter().bookRoom(mConfirm.getRoomId(), startTime, endTime);
        } else if (StringHelper.isNotEmpty(mConfirm.getBillNo())) {
            getPresenter().getOrderPayInfo(mConfirm.getBillNo());
        } else {
            getPresenter().getMeetingNewOrder(mConfirm.getRoomId(), startTime, endTime);
        }
    }

    @Override
    public void showBooking(boolean isSuccess) {
        mPayButton.hideProgress();
        if (isSuccess) {
            showResult();
        } else {
            // The presenter leaves the failure to this page and shows no toast of its own.
            ToastHelper.getInstance().showLongToast(R.string.meetingBookError);
        }
    }

    @Override
    public void showPayInfo(PayBean payBean) {
        mPayButton.hideProgress();
        if (payBean == null) {
            return;
        }
        mConfirm.setBillNo(payBean.getBillNo());
        mPayView = new PayView(this, payBean.getBillNo(),
                PayHelper.bean2Ali(payBean.getAlimap()), PayHelper.bean2WeChatBean(payBean.getWxmap()));
        mPayView.setPrice(mConfirm.getToolFee());
        mPayDialog = DialogHelper.showBottomCustomDialog(getActivity(), mPayView);
        mPayView.setOnCancelClick(v -> mPayDialog.dismiss());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        if (mPayDialog != null) {
            mPayDialog.dismiss();
        }
        if (event.isSuccess()) {
            showResult();
        }
    }

    private void showResult() {
        // The order lists reload on this event.
        EventBus.getDefault().post(new OrderEventBus());
        OrderRouter.openMeetingResult(mConfirm.getBuildingRoomName(),
                OrderHelper.getMeetingOpenTime(mConfirm.getStartTime(), mConfirm.getEndTime()));
        getActivity().finish();
    }

    @Override
    public void stopLoadingView() {
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mPayButton != null) {
            mPayButton.hideProgress();
        }
    }
}

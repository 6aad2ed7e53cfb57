package com.briverex.business.stationpay;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.arouter.OrderRouter;
import com.briverex.bean.business.pay.PayBean;
import com.briverex.eventbus.OrderEventBus;
import com.briverex.eventbus.PayEvent;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;
import com.briverex.library.frame.view.radiogroup.CustomRadioGroup;
import com.briverex.library.pay.alipay.AliPay;
import com.briverex.library.pay.wx.WechatPay;
import com.briverex.library.util.NumberHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.util.PayHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Books seats of a station (ID extra) for a day (TIME extra, "yyyy-MM-dd") and pays them with the
 * method picked here. With a BILL_NO extra the unpaid order of that number is paid instead of a
 * new one being made.
 */
@Route(path = "/station/stationPayFragment")
public class StationPayFragment extends BaseFragment<StationPayContract.IPresenter>
        implements StationPayContract.IView, IRouterKeyConst {

    /**
     * Pay types the server knows: 1 WeChat Pay, 2 Alipay.
     */
    private static final String PAY_TYPE_WECHAT = "1";
    private static final String PAY_TYPE_ALI = "2";

    @BindView(R.id.textViewDay)
    WisdomTextView mTextViewDay;
    @BindView(R.id.editTextCount)
    EditText mEditCount;
    @BindView(R.id.customRadioGroup)
    CustomRadioGroup mCustomRadioGroup;
    @BindView(R.id.progressButton)
    ProgressButton mButton;

    String mId;
    String mTime;
    String mBillNo;
    /**
     * The price of a seat for the day (PAY_DATA extra); a free station is booked without payment.
     */
    String mPrice;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_station_pay;
    }

    @Override
    public void initView() {
        // Alipay is the default, as in PayView.
        mCustomRadioGroup.setSelectId(R.id.payAli);
    }

    @Override
    protected void initData() {
        mId = getActivity().getIntent().getStringExtra(ID);
        mTime = getActivity().getIntent().getStringExtra(TIME);
        mBillNo = getActivity().getIntent().getStringExtra(BILL_NO);
        mPrice = getActivity().getIntent().getStringExtra(PAY_DATA);
        mTextViewDay.setText(mTime);
        registerEventBus();
    }

    @OnClick(R.id.progressButton)
    public void onSubmitClick() {
        String count = mEditCount.getText().toString().trim();
        if (NumberHelper.parseInt(count, 0) < 1) {
            ToastHelper.getInstance().showLongToast(R.string.stationCountNull);
            return;
        }
        mButton.startLoading();
        String payType = mCustomRadioGroup.getSelectId() == R.id.payWechat ? PAY_TYPE_WECHAT : PAY_TYPE_ALI;
        if (NumberHelper.parseDouble(mPrice, -1) == 0) {
            getPresenter().getPayInfo4Free(mId, mTime, count, payType, null, mBillNo);
        } else {
            getPresenter().getPayInfo(mId, mTime, count, payType, null, mBillNo);
        }
    }

    /**
     * The order is made; the payment is started with the picked method. The outcome comes back as
     * a PayEvent.
     */
    @Override
    public void showPay(PayBean payBean, String payType, String totalPrice) {
        mButton.stopLoading();
        if (payBean == null) {
            return;
        }
        // A second tap pays this order instead of making another.
        mBillNo = payBean.getBillNo();
        if (PAY_TYPE_ALI.equals(payType)) {
            AliPay.pay(this, PayHelper.bean2Ali(payBean.getAlimap()),
                    payResult -> EventBus.getDefault().post(new PayEvent(payResult, payResult != null)));
        } else {
            Boolean payResult = WechatPay.sendReq(getContext(), PayHelper.bean2WeChatBean(payBean.getWxmap()));
            if (payResult != null && !payResult) {
                ToastHelper.getInstance().showLongToast(R.string.payError);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        if (event.isSuccess()) {
            showSuccess();
        }
    }

    /**
     * The booking is done: the order lists reload and the station orders are shown.
     */
    @Override
    public void showSuccess() {
        EventBus.getDefault().post(new OrderEventBus());
        OrderRouter.openStation();
        getActivity().finish();
    }

    @Override
    public void stopLoadingView() {
        if (mButton != null) {
            mButton.stopLoading();
        }
    }
}

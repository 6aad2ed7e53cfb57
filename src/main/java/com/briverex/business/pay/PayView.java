/*
 * Shows a payment choice between Alipay and WeChat Pay for one bill, with a price line and a close
 * button, and starts the chosen payment when the OK button is pressed. The constructor hides each
 * option whose payment data is null and selects one option. onClick reads the selection, passes
 * the fragment and the matching payment data to the payment library, and reports outcomes as a
 * PayEvent on the default EventBus. The owner may call setPrice and setOnCancelClick after
 * construction.
 */
package com.briverex.business.pay;

import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.R;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.eventbus.PayEvent;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.radiogroup.CustomRadioGroup;
import com.briverex.library.pay.alipay.AliPay;
import com.briverex.library.pay.alipay.AliPayBean;
import com.briverex.library.pay.wx.WechatPay;
import com.briverex.library.pay.wx.WechatPayBean;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.util.PriceHelper;
import com.briverex.view.PayViewItem;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付选择框
 */
public class PayView extends BaseCustomViewHelper implements IBusinessConst {

    @BindView(R.id.payAli)
    PayViewItem mAli;
    @BindView(R.id.payWechat)
    PayViewItem mWeChat;
    @BindView(R.id.customRadioGroup)
    CustomRadioGroup mCustomRadioGroup;
    @BindView(R.id.imageViewClose)
    View mClose;
    @BindView(R.id.textViewPayCount)
    WisdomTextView mPrice;

    /**
     * 支付宝的支付成功回调接口
     */
    AliPay.ISuccess mAliPaySuccess;

    String mBillNo;
    BaseFragment mBaseFragment;
    AliPayBean mAliPayOrderInfo;
    WechatPayBean mWechatPayInfo;

    /**
     * If both payment beans are null, both options are hidden and WeChat is still selected.
     */
    public PayView(@NonNull BaseFragment context, String billNo, AliPayBean aliPayBean, WechatPayBean payReq) {
        super(context.getContext());
        mBillNo = billNo;
        mBaseFragment = context;
        if (aliPayBean == null) {
            hideAli();
        } else {
            mAliPayOrderInfo = aliPayBean;
        }

        if (payReq == null) {
            hideWeChat();
        } else {
            mWechatPayInfo = payReq;
        }

        // Alipay is the default selection when it is offered.
        mCustomRadioGroup.setSelectId(aliPayBean == null ? R.id.payWechat : R.id.payAli);
    }

    public void setPrice(String price) {
        mPrice.setText(PriceHelper.getPriceBigSmallHtml(price));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_pay;
    }

    /**
     * No attributes are read; all setup happens in the constructor.
     */
    @Override
    protected void initView(AttributeSet attrs) {

    }

    private void hideAli() {
        ViewHelper.goneView(mAli);
    }

    private void hideWeChat() {
        ViewHelper.goneView(mWeChat);
    }

    @OnClick(R.id.buttonOk)
    public void onClick() {
        switch (mCustomRadioGroup.getSelectId()) {
            case R.id.payAli:
                AliPay.pay(mBaseFragment, mAliPayOrderInfo, payResult -> {
                    // The payment counts as a success only when the result is non-null, so a null
                    // result posts a failed PayEvent.
                    EventBus.getDefault().post(new PayEvent(payResult, payResult != null));
                });
                break;
            case R.id.payWechat:
                // Only an explicit false from sendReq shows the error toast and posts a failure
                // event; a null or true result posts nothing from here.
                Boolean payResult = WechatPay.sendReq(mBaseFragment.getContext(), mWechatPayInfo);
                if (payResult != null && !payResult) {
                    ToastHelper.getInstance().showLongToast(R.string.payError);
                    EventBus.getDefault().post(new PayEvent(false));
                }
                break;
            default:
                break;
        }
    }

    public void setOnCancelClick(View.OnClickListener click) {
        mClose.setOnClickListener(click);
    }
}

package com.briverex.business.printpay;

import android.app.Dialog;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.business.pay.PayBean;
import com.briverex.business.pay.PayView;
import com.briverex.eventbus.OrderEventBus;
import com.briverex.eventbus.PayEvent;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.util.PayHelper;
import com.briverex.view.webview.BaseWebViewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The print service's pay page, at the URL handed over. The page asks the app through "jumpObj"
 * to pay a print order; the payment is chosen and made in PayView, and a paid order leads to the
 * print success page.
 */
@Route(path = "/print/printPayFragment")
public class PrintPayFragment extends BaseWebViewFragment<PrintPayContract.IPresenter>
        implements PrintPayContract.IView, IRouterKeyConst {

    PayView mPayView;
    Dialog mPayDialog;

    @Override
    public String loadURl() {
        return getActivity().getIntent().getStringExtra(URL);
    }

    @Override
    public void initView() {
        // Registered before the page is loaded by the base setup.
        addJSInterface(new PayJump(), "jumpObj");
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        registerEventBus();
    }

    @Override
    public void showPayInfo(PayBean payBean, String fee) {
        if (payBean == null) {
            return;
        }
        mPayView = new PayView(this, payBean.getBillNo(),
                PayHelper.bean2Ali(payBean.getAlimap()), PayHelper.bean2WeChatBean(payBean.getWxmap()));
        mPayView.setPrice(fee);
        mPayDialog = DialogHelper.showBottomCustomDialog(getActivity(), mPayView);
        mPayView.setOnCancelClick(v -> mPayDialog.dismiss());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        if (mPayDialog != null) {
            mPayDialog.dismiss();
        }
        if (event.isSuccess()) {
            // The order lists reload on this event.
            EventBus.getDefault().post(new OrderEventBus());
            AppRouter.openPrintSuccess();
            getActivity().finish();
        }
    }

    /**
     * Methods the page calls. They arrive on a WebView thread, so the work is posted to the UI
     * thread.
     */
    public class PayJump {

        /**
         * @param fee the amount the page shows, passed back to the pay view unchanged
         */
        @JavascriptInterface
        public void pay(String billNo, String fee) {
            getActivity().runOnUiThread(() -> getPresenter().getPrintPayInfo(billNo, fee));
        }
    }
}

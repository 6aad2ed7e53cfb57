/*
 * Runs an Alipay payment from a fragment. bean2String turns an AliPayBean into the order string,
 * the SDK's blocking payV2 runs on the io scheduler, and the outcome is handled on the main thread
 * with a toast and the caller's callback. The subscription is registered with the fragment through
 * addDisposable. The callback receives the PayResult when the status is "9000" and null for any
 * other status.
 */
package com.briverex.library.pay.alipay;

import com.alipay.sdk.app.PayTask;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.pay.R;
import com.briverex.library.util.StringHelper;
import com.briverex.library.util.UrlHelper;
import com.briverex.library.viewutil.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AliPay {

    public static void pay(BaseFragment activity, AliPayBean bean,ISuccess onSuccess) {
        activity.addDisposable(Observable.create((ObservableOnSubscribe<Map<String, String>>) e -> {
            PayTask alipay = new PayTask(activity.getActivity());
            // payV2 blocks until the payment screen finishes, which is why this runs on
            // Schedulers.io().
            Map<String, String> result = alipay.payV2(bean2String(bean), true);
            e.onNext(result);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            PayResult payResult = new PayResult((Map<String, String>) o);
            // Only status "9000" counts as success; every other status, including cancellation,
            // shows the error toast and passes null, so callbacks must check for null.
            if (StringHelper.sameString(payResult.getResultStatus(), "9000")) {
                ToastHelper.getInstance().showLongToast(R.string.paySuccess);
                onSuccess.callBack(payResult);
            } else {
                ToastHelper.getInstance().showLongToast(R.string.payError);
                onSuccess.callBack(null);
            }
        }));
    }

    /**
     * Builds the query string with a fixed key order: app_id, charset, method, sign_type,
     * timestamp, version, notify_url, format, biz_content, sign. Each value is URL-encoded, and
     * format is always "JSON".
     */
    static String bean2String(AliPayBean aliPayBean) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("app_id=").append(UrlHelper.encodeString(aliPayBean.getApp_id()));
        stringBuilder.append("&charset=").append(UrlHelper.encodeString(aliPayBean.getCharset()));
        stringBuilder.append("&method=").append(UrlHelper.encodeString(aliPayBean.getMethod()));
        stringBuilder.append("&sign_type=").append(UrlHelper.encodeString(aliPayBean.getSign_type()));
        stringBuilder.append("&timestamp=").append(UrlHelper.encodeString(aliPayBean.getTimestamp()));
        stringBuilder.append("&version=").append(UrlHelper.encodeString(aliPayBean.getVersion()));
        stringBuilder.append("&notify_url=").append(UrlHelper.encodeString(aliPayBean.getNotify_url()));
        stringBuilder.append("&format=").append("JSON");
        stringBuilder.append("&biz_content=");
        // biz_content is hand-written JSON: each field is JSON-escaped first, then the whole
        // object is URL-encoded once, so a subject of a"b goes in as a\"b before encoding.
        StringBuilder content = new StringBuilder();
        content.append("{\"timeout_express\":\"");
        content.append(escapeJson(aliPayBean.getTimeout_express())).append("\",");
        content.append("\"product_code\":\"");
        content.append(escapeJson(aliPayBean.getProduct_code())).append("\",");
        content.append("\"total_amount\":\"");
        content.append(escapeJson(aliPayBean.getTotal_amount())).append("\",");
        content.append("\"subject\":\"");
        content.append(escapeJson(aliPayBean.getSubject())).append("\",");
        content.append("\"out_trade_no\":\"");
        content.append(escapeJson(aliPayBean.getOut_trade_no())).append("\"");
        content.append("}");
        stringBuilder.append(UrlHelper.encodeString(content.toString()));
        content.delete(0, content.length());
        // The signature is copied from the bean as given; this method does not compute or check
        // it.
        stringBuilder.append("&sign=").append(UrlHelper.encodeString(aliPayBean.getSign()));
        return stringBuilder.toString();
    }

    public interface ISuccess {
        void callBack(PayResult data);
    }

    /**
     * A null value becomes the text "null". Backslashes are escaped before quotes so that the
     * added escapes are not doubled: a\" becomes a\\\". Only these two characters are escaped.
     */
    private static String escapeJson(Object value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }
}

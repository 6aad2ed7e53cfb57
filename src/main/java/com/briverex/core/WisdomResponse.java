/*
 * Checks each response body's notification code before it reaches callers. Code 0001 passes the
 * body on, wrapped in an RxCacheResult, while 0002 to 0005 become RxHttpException errors that
 * WisdomPresenter.handleError later sorts. Codes 0003 and 0004 first change shared app state. A
 * null body, an empty code or any other code yields an RxHttpException with code -1.
 */
package com.briverex.core;

import com.briverex.AppInfo;
import com.briverex.bean.response.BaseResponse;
import com.briverex.constvalue.IConst;
import com.briverex.constvalue.IHttpBusinessCodeConst;
import com.briverex.eventbus.LoginEventBus;
import com.briverex.library.BaseApplication;
import com.briverex.library.net.factory.ResponseInterceptor;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.net.factory.RxHttpException;
import com.briverex.library.util.StringHelper;

import io.reactivex.Observable;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 网络返回类
 */
public class WisdomResponse implements ResponseInterceptor, IHttpBusinessCodeConst, IConst {

    @Override
    public <R> Observable<RxCacheResult<R>> intercept(Response<R> response, Request request) {
        if (response.body() != null) {
            // The cast requires every response body type used with this interceptor to extend
            // BaseResponse.
            BaseResponse requestBean = (BaseResponse) response.body();
            if (requestBean != null && !StringHelper.isEmpty(requestBean.getNotification().getNotifyCode())) {
                switch (requestBean.getNotification().getNotifyCode()) {
                    case "0001":
                        // Only this code lets a body through to subscribers as data.
                        return Observable.just(new RxCacheResult(false, response.body()));
                    case "0003":
                        // Requests carrying a backHead header skip the login event, but every 0003
                        // still clears the session id.
                        if (request.headers() != null
                                && StringHelper.isNotEmpty(request.headers().toString())
                                && !StringHelper.contain(request.headers().toString(), "backHead: ")) {
                            EventBus.getDefault().post(new LoginEventBus(false));
                        }
                        AppInfo.getInstance().setSessionId("");
                        return Observable.error(new RxHttpException(requestBean.getNotification().getNotifyCode(), requestBean.getNotification().getNotifyInfo()));
                    case "0004":
                        // Resets the selected park to id "1" with the default park name string
                        // before failing.
                        AppInfo.getInstance().setParkId("1", BaseApplication.getApplication().getString(com.briverex.R.string.defaultParkName));
                        return Observable.error(new RxHttpException(requestBean.getNotification().getNotifyCode(), requestBean.getNotification().getNotifyInfo()));
                    case "0002":
                    case "0005":
                        return Observable.error(new RxHttpException(requestBean.getNotification().getNotifyCode(), requestBean.getNotification().getNotifyInfo()));
                }
            }
        }
        return Observable.error(new RxHttpException("-1", " null response data back"));
    }
}

/*
 * Base presenter that turns request results into view states. handleError sorts failures into
 * server-code, network and other errors. Each path chooses between a list-footer failure, a
 * network-error view or a none view, then stops the view's loading state and can show a toast. The
 * getResponse helpers unwrap nested response beans and return null when any level is missing.
 * handleLoadMoreStatus pages through results by advancing mPage on each full page of mLimit items,
 * and runThread runs background work on the io scheduler, registering it with addDisposable.
 */
package com.briverex.core;

import com.briverex.R;
import com.briverex.bean.response.ResponseBean;
import com.briverex.bean.response.ResponseList;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.bean.response.ResponseQueryIsList;
import com.briverex.bean.response.ResponseQueryList;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.constvalue.IHttpBusinessCodeConst;
import com.briverex.library.android.LogHelper;
import com.briverex.library.frame.mvp.BaseView;
import com.briverex.library.frame.mvp.PresenterHelper;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.net.factory.RxHttpException;
import com.briverex.library.util.NumberHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public abstract class WisdomPresenter extends PresenterHelper implements IHttpBusinessCodeConst, IBusinessConst {

    /**
     * Zero-based page index; in this class only handleLoadMoreStatus advances it.
     */
    protected int mPage = 0;
    /**
     * Page size; a page with exactly this many items counts as full.
     */
    protected int mLimit = 10;

    public WisdomPresenter() {
        super();
    }

    public WisdomPresenter(@NonNull BaseView baseView) {
        super(baseView);
    }

    /**
     * 异常处理
     */
    public void handleError(Throwable error, BaseView view) {
        // The defaults show a toast and allow the none view.
        handleError(error, view, true, true);
    }

    public void handleError(Throwable error, BaseView view, boolean showToast) {
        handleError(error, view, showToast, true);
    }

    /**
     * 异常逻辑处理
     *
     * @param error       异常
     * @param view        View
     * @param showToast   是否显示错误吐司
     * @param showNoneView 是否展示NoneView
     */
    public void handleError(Throwable error, BaseView view, boolean showToast, boolean showNoneView) {
        // Server notify codes arrive here from WisdomResponse wrapped as RxHttpException and are
        // handled by code; the return skips the generic paths below.
        if (error instanceof RxHttpException) {
            handleRxHttpException((RxHttpException) error, view, showToast, showNoneView);
            return;
        } else if (error instanceof UnknownHostException ||
                error instanceof SocketException ||
                error instanceof SocketTimeoutException ||
                error instanceof IOException) {
            // IOException also covers the other listed types, so every I/O failure, including
            // UnknownHostException, comes through here.
            if (view != null) {
                LogHelper.printThrowable(error, null);
                // A list with a load-more footer shows the failure there and keeps its items, so
                // the full-page error views are skipped.
                if (!view.showRecyclerViewError()) {
                    if (showNoneView) {
                        //连接类异常展示网络错误，其余展示NoneView
                        if (error instanceof SocketException ||
                                error instanceof ConnectException ||
                                error instanceof SocketTimeoutException) {
                            // ConnectException is a SocketException, so refused connections and
                            // timeouts show the network-error view. UnknownHostException and other
                            // I/O errors show the none view.
                            view.showNetError();
                        } else {
                            view.showNoneView();
                        }
                    }
                }
                // Loading is stopped whether or not an error view appeared, which in
                // CommonRecyclerViewFragment also re-enables pull-to-refresh.
                view.stopLoadingView();
            }
            if (showToast) {
                ToastHelper.getInstance().showLongToast(R.string.netError);
            }
        } else {
            // Any other throwable, for example a runtime or parsing error, gets the none view and
            // a generic toast.
            if (view != null) {
                LogHelper.printThrowable(error, null);
                if (!view.showRecyclerViewError()) {
                    if (showNoneView) {
                        view.showNoneView();
                    }
                }
                view.stopLoadingView();
            }
            if (showToast) {
                ToastHelper.getInstance().showLongToast(R.string.unKnowError);
            }
        }
    }

    private void handleRxHttpException(RxHttpException error, BaseView view, boolean showToast) {
        handleRxHttpException(error, view, showToast, true);
    }

    /**
     * Codes -1 and 0002 to 0005 are the business codes produced by WisdomResponse. Any other code
     * is read as a number and treated as an HTTP status.
     */
    private void handleRxHttpException(RxHttpException error, BaseView view, boolean showToast, boolean showNoneView) {
        //根据不同的code码来进行处理
        switch (error.code()) {
            //业务错误码，直接提示错误信息
            case "-1":
            case "0002":
            case "0003":
            case "0004":
            case "0005":
                if (view != null) {
                    if (!view.showRecyclerViewError()) {//展示列表错误
                        if (showNoneView) {
                            view.showNoneView();//如果列表没数据，进行错误状态的显示
                        }
                    }
                    view.stopLoadingView();
                }
                if (showToast) {
                    // The server's message is shown when present; otherwise the generic
                    // unknown-error text is used.
                    if (StringHelper.isNotEmpty(error.message())) {
                        ToastHelper.getInstance().showLongToast(error.message());
                    } else {
                        ToastHelper.getInstance().showLongToast(R.string.unKnowError);
                    }
                }
                break;
            default:
                // A non-numeric code parses to the fallback 0. For example, "500" gives 500 and
                // shows the server-error view without consulting the list footer. A code such as
                // "301" leaves the view and its loading state untouched and shows no toast.
                if (NumberHelper.parseInt(error.code(), 0) >= 400) {
                    if (view != null) {
                        if (showNoneView) {
                            view.showNoneView();
                        }
                        view.stopLoadingView();
                    }
                    if (showToast) {
                        ToastHelper.getInstance().showLongToast(R.string.serverNetError);
                    }
                }
                break;
        }
    }

    /**
     * 数据为空处理逻辑
     */
    protected void handleDataNull(RxCacheResult request, BaseView view) {
        // For a non-null result the view changes only when the result did not come from cache, so
        // an empty cached result leaves the view as it is. A null result always shows the none
        // view.
        if (request != null) {
            if (!request.isCache() && view != null) {
                view.stopLoadingView();
                view.showNoneView();
            }
        } else {
            if (view != null) {
                view.showNoneView();
                view.stopLoadingView();
            }
        }
    }

    protected <T> T getResponseBean(RxCacheResult<ResponseBean<T>> request) {
        // Each step of the chain is null-checked, so callers get null rather than an exception and
        // must check for it.
        if (request != null && request.getResultModel() != null && request.getResultModel().getResponseData() != null) {
            return request.getResultModel().getResponseData();
        }
        return null;
    }

    protected <T> T getResponseQuery(RxCacheResult<ResponseQuery<T>> request) {
        if (request != null && request.getResultModel() != null && request.getResultModel().getResponseData() != null &&
                request.getResultModel().getResponseData().getQuery() != null) {
            return request.getResultModel().getResponseData().getQuery();
        }
        return null;
    }

    public <T> List<T> getResponseQueryIsList(RxCacheResult<ResponseQueryIsList<T>> request) {
        if (request != null && request.getResultModel() != null && request.getResultModel().getResponseData() != null && request.getResultModel().getResponseData().getQuery() != null) {
            return request.getResultModel().getResponseData().getQuery();
        }
        return null;
    }

    /**
     * Returns a value only when every level down to the inner list is present.
     */
    protected <T> List<T> getResponseQueryList(RxCacheResult<ResponseQueryList<T>> request) {
        if (request != null && request.getResultModel() != null && request.getResultModel().getResponseData() != null &&
                request.getResultModel().getResponseData().getQuery() != null &&
                request.getResultModel().getResponseData().getQuery().getList() != null) {
            return request.getResultModel().getResponseData().getQuery().getList();
        }
        return null;
    }

    public <T> List<T> getResponseList(RxCacheResult<ResponseList<T>> request) {
        if (request != null && request.getResultModel() != null && request.getResultModel().getResponseData() != null &&
                request.getResultModel().getResponseData().getList() != null) {
            return request.getResultModel().getResponseData().getList();
        }
        return null;
    }

    /**
     * 分页时处理加载更多状态
     *
     * @param size         数据条数
     * @param showNoneView 是否展示NoneView
     */
    protected void handleLoadMoreStatus(BaseView view, int size, boolean showNoneView) {
        if (view != null) {
            // Loading and the current load-more request are finished before the page outcome is
            // decided.
            view.stopLoadingView();
            view.loadMoreComplete();
            // With mLimit 10: 10 items advance mPage from 0 to 1 and keep paging open. 4 items, or
            // 0 items after the first page, end paging. 0 items on page 0 shows the none view when
            // allowed.
            if (size == mLimit) {
                //满页，页码加一
                mPage++;
            } else if (size > 0 || mPage != 0) {
                view.loadMoreEnd();
            } else {
                if (showNoneView) {
                    view.showNoneView();
                }
            }
        }
    }

    protected void handleLoadMoreStatus(BaseView view, int size) {
        handleLoadMoreStatus(view, size, true);
    }

    /**
     * 执行耗时操作
     */
    protected void runThread(ObservableOnSubscribe source) {
        // Emitted values are ignored and errors are only logged. Nothing switches back to the main
        // thread, so the source runs entirely on io threads.
        addDisposable(Observable.create(source).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //忽略结果
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogHelper.printThrowable(throwable, null);
                    }
                }));
    }
}

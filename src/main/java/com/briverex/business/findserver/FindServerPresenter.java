/*
 * Loads the server list page by page from FindModel and feeds each page to the view. getList
 * restarts at page zero, and getNextPage fetches whatever page mPage holds, so one request path
 * serves both refresh and load more.
 */
package com.briverex.business.findserver;

import com.briverex.bean.business.ServerBean;
import com.briverex.bean.response.ResponseList;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.ListHelper;
import com.briverex.model.FindModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

public class FindServerPresenter extends WisdomPresenter implements FindServerContract.IPresenter {
    FindServerContract.IView mIView;

    public FindServerPresenter(@NonNull FindServerContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getList() {
        mPage = 0;
        getNextPage();
    }

    @Override
    public void getNextPage() {
        System.currentTimeMillis();
        addDisposable(FindModel.getInstance()
                .getServer(mPage)
                .compose(request())
                .subscribe(new Consumer<RxCacheResult<ResponseList<ServerBean>>>() {
                    @Override
                    public void accept(RxCacheResult<ResponseList<ServerBean>> listRxCacheResult) throws Exception {
                        List<ServerBean> data = getResponseList(listRxCacheResult);
                        // mPage is read when the reply arrives: zero means a refresh, so old rows
                        // are cleared, and any other page is appended.
                        mIView.showList(data,  mPage == 0);
                        // Passes the count of rows received, for example 10 or 0, so the view's
                        // load-more state can be set.
                        handleLoadMoreStatus(mIView, ListHelper.getListSize(data));
                    }

                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o, mIView, true);
                    }
                }));
    }
}

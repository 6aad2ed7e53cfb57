/*
 * Fetches invite history page by page for a search key, groups each page under date header rows,
 * and hands the rows to the view, clearing it on the first page. A successful delete changes
 * nothing in the view, and failures go to the shared error handling.
 */
package com.briverex.business.appsinvitelist;

import com.google.common.collect.Lists;
import com.briverex.bean.adapter.InviteMultiBean;
import com.briverex.bean.business.InviteHistoryBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.ParkModel;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class InviteListPresenter extends WisdomPresenter implements InviteListContract.IPresenter {
    InviteListContract.IView mIView;
    String mKey = "";

    public InviteListPresenter(@NonNull InviteListContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void delItem(int id) {
        addDisposable(ParkModel.getInstance().delInviteItem(id).compose(request())
                .subscribe(responseBeanRxCacheResult -> {

                }, throwable -> {
                    handleError(throwable, mIView, false, false);
                }));
    }

    @Override
    public void getList(String key) {
        // The page counter is reset only when the key differs from the last one; mKey starts
        // empty, so a first call with an empty key keeps the current page.
        if (!StringHelper.sameString(mKey, key)) {
            mPage = 0;
        }
        mKey = key;
        getNextPage();
    }

    @Override
    public void getNextPage() {
        addDisposable(ParkModel.getInstance().getInviteList(mKey, mPage).compose(request())
                .subscribe(request -> {
                    handleRequest(getResponseList(request));
                }, throwable -> {
                    handleError(throwable, mIView);
                }));
    }

    // Inserts a time header before each run of items sharing the same visit time.
    private void handleRequest(final List<InviteHistoryBean> list) {
        List<InviteMultiBean> beans = Lists.newArrayList();
        String lastTime = null;
        if (!ListHelper.isEmpty(list)) {
            for (InviteHistoryBean bean : list) {
                // lastTime starts null for each page, so every page opens with a header; for
                // example, times A, A, B give header A, item, item, header B, item.
                if (!StringHelper.sameString(lastTime, bean.getVisiteTime())) {
                    lastTime = bean.getVisiteTime();
                    beans.add(new InviteMultiBean(bean.getVisiteTime()));
                }
                beans.add(new InviteMultiBean(bean));
            }
        }

        mIView.showLit(beans, mPage == 0);
        // The raw record count, not the row count with headers added, decides the load-more state.
        handleLoadMoreStatus(mIView, ListHelper.getListSize(list));
    }

}

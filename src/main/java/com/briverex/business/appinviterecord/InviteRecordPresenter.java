/*
 * Loads pages of recent invite records for the view, filtered by a search key. getInviteList
 * stores the key and resets paging when the key changes. getNextPage then requests the current
 * page from ParkModel, unwraps the list and passes it on with the load-more state. Failures go to
 * the inherited handleError along with the view.
 */
package com.briverex.business.appinviterecord;

import com.briverex.bean.business.InviteHistoryBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.ParkModel;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class InviteRecordPresenter extends WisdomPresenter implements InviteRecordContract.IPresenter {

    InviteRecordContract.IView mIView;

    /**
     * 搜索关键词
     */
    String mKey = "";

    public InviteRecordPresenter(@NonNull InviteRecordContract.IView baseView) {
        super(baseView);
        mIView = baseView;

    }

    @Override
    public void getInviteList(String key) {
        // Example: a key of "a" after "a" keeps mPage unchanged, so a refresh with the same key
        // requests the current page again instead of page 0.
        if (!StringHelper.sameString(mKey, key))mPage = 0;
        mKey = key;
        getNextPage();
    }

    @Override
    public void getNextPage() {
        addDisposable(ParkModel.getInstance().getLateInviteList(mKey, mPage, 0)
                .compose(request())
                .subscribe((RxCacheResult request) -> handleRequest(getResponseQueryIsList(request)),
                        throwable -> handleError(throwable, mIView)));
    }

    private void handleRequest(List<InviteHistoryBean> list) {
        // mPage == 0 marks a first page for the view, and the list size is handed to
        // handleLoadMoreStatus for the load-more state.
        mIView.showList(list, mPage == 0);
        handleLoadMoreStatus(mIView, ListHelper.getListSize(list));
    }
}

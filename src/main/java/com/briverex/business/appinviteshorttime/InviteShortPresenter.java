/*
 * Loads invitation pages from the park model, submits review decisions and reports the results to
 * the bound view. The page counter and search key are kept between calls, so load-more goes on
 * from the last request.
 */
package com.briverex.business.appinviteshorttime;

import com.briverex.bean.business.InviteRecordBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.ParkModel;

import io.reactivex.annotations.NonNull;

public class InviteShortPresenter extends WisdomPresenter implements InviteShortContract.IPresenter {

    InviteShortContract.IView mIView;

    public InviteShortPresenter(@NonNull InviteShortContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    String mKey = "";

    @Override
    public void getInviteList(String key) {
        // Only a change of key resets the page counter to 0; repeating the same key goes on from
        // the current page.
        if (!StringHelper.sameString(mKey, key)) {
            mPage = 0;
        }
        mKey = key;
        getNextPage();
    }

    @Override
    public void getNextPage() {
        addDisposable(ParkModel.getInstance().getInviteList(mKey, mPage, 1).compose(request()).subscribe(
                request -> {
                    InviteRecordBean responseBean = getResponseBean(request);
                    handleRequest(responseBean);
                }, throwable -> {
                    // The last argument tells the error handler whether the failed request was for
                    // the first page.
                    handleError(throwable, mIView, true, mPage == 0);
                }));
    }

    @Override
    public void inviteApply(int inviteId, int status) {
        addDisposable(ParkModel.getInstance().inviteApply(inviteId, status).compose(request()).subscribe(
                request -> {
                    mIView.checkResult();
                }, throwable -> {
                    handleError(throwable, mIView, true, false);
                }));
    }

    private void handleRequest(InviteRecordBean request) {
        // A page counter of 0 marks the result as a fresh list; the size of the returned list then
        // drives the load-more state.
        mIView.showList(request.getQuery(), mPage == 0);
        handleLoadMoreStatus(mIView, ListHelper.getListSize(request.getQuery()));
    }


}

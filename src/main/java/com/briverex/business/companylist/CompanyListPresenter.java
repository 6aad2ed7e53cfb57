/*
 * Pages through the company list from UserModel, 100 per page, for a park id and a search key.
 * mPage and mKey carry the paging state across calls. A refresh resets both, and a call with a
 * different key restarts at page 0. Each response goes to the view flagged as new when it is the
 * first page, and its size drives the load-more state.
 */
package com.briverex.business.companylist;

import com.briverex.bean.business.CompanyListBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.UserModel;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class CompanyListPresenter extends WisdomPresenter implements CompanyListContract.IPresenter {

    CompanyListContract.IView mIView;
    String mKey = "";

    public CompanyListPresenter(@NonNull CompanyListContract.IView baseView) {
        super(baseView);
        mIView = baseView;
        mLimit = 100;
    }

    @Override
    public void getCompanyList(String parkIds) {
        mPage = 0;
        // Setting mKey to "" and passing that same value means the next method sees an unchanged
        // key and keeps page 0.
        mKey = "";
        getComListNextPage(parkIds, mKey);
    }

    @Override
    public void getComListNextPage(String parkIds, String tag) {
        // a changed search key starts again from the first page
        if (!StringHelper.sameStringNull(tag, mKey)) {
            mKey = tag;
            // Example: searching "abc" while browsing later pages sets mKey to "abc" and fetches
            // page 0, so the view replaces its rows.
            mPage = 0;
        }

        // The model query uses mKey, which at this point already equals the tag passed in.
        addDisposable(UserModel.getInstance().getCompanyList(mPage, mLimit, parkIds, mKey)
                .compose(request())
                .subscribe(listDataResponse -> handleRequest(getResponseQueryIsList(listDataResponse)),
                        throwable -> handleError(throwable, mIView, true, mPage == 0)));

    }

    private void handleRequest(List<CompanyListBean> companyLists) {
        // mPage is read when the response arrives, and page 0 tells the view to replace rather
        // than add.
        mIView.showList(companyLists, mPage == 0);
        handleLoadMoreStatus(mIView, ListHelper.getListSize(companyLists));
    }
}

package com.briverex.business.findactivity;

import com.briverex.R;
import com.briverex.bean.business.HotActivityBean;
import com.briverex.bean.response.ResponseList;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.ListHelper;
import com.briverex.model.FindModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Fetches pages of activities from FindModel. getList stores the search key and restarts at page
 * 0, and getNextPage picks the current or other endpoint by the type's resource id. Each result
 * goes to the view with a first-page flag before the load-more status is updated.
 */
public class FindActivityPresenter extends WisdomPresenter implements FindActivityContract.IPresenter, IBusinessConst {

    FindActivityContract.IView mIView;

    /**
     * The key of the last search, which the next pages keep.
     */
    String mOldKey = "";

    public FindActivityPresenter(FindActivityContract.IView baseView) {
        super(baseView);
        this.mIView = baseView;
    }

    @Override
    public void getList(String search, int type) {
        // A search, or a refresh with the same key, restarts at page 0.
        mPage =0;
        mOldKey = search;
        getNextPage(type);
    }

    @Override
    public void getNextPage(int type) {
        Observable<RxCacheResult<ResponseList<HotActivityBean>>> observable;
        // Type is a string resource id: only R.string.currentActivity chooses the current-activity
        // query, so R.string.hotActivity or any other id goes to getOtherActivity.
        if (type ==R.string.currentActivity){
            observable = FindModel.getInstance().getCurrentActivity(mPage, mOldKey);
        }else{
            observable = FindModel.getInstance().getOtherActivity(mPage, mOldKey);
        }
        // The subscription is added to the presenter's disposables, and errors go to handleError
        // with the same view.
        addDisposable(observable.compose(request())
                .subscribe(requestBeanRxCacheResult -> {
                    List<HotActivityBean> list = getResponseList(requestBeanRxCacheResult);
                    // The first-page flag is read from mPage when the response arrives, so page 0
                    // replaces the list instead of appending.
                    mIView.showList(list, mPage == 0);
                    handleLoadMoreStatus(mIView, ListHelper.getListSize(list));
                }, throwable -> handleError(throwable, mIView,true)));
    }
}

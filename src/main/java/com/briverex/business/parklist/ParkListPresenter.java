/*
 * Loads the park list through the park model, keeps every received park in mList, and pushes
 * wrapped entries to the view. Search then filters that stored list in memory and sends no new
 * request. Because mList starts empty, search finds nothing until getList has delivered a
 * non-empty list.
 */
package com.briverex.business.parklist;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.bean.adapter.ParkSide;
import com.briverex.bean.business.ParksBean;
import com.briverex.bean.request.ParksBeanRequest;
import com.briverex.bean.response.ResponseBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.ListHelper;
import com.briverex.model.ParkModel;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.List;

public class ParkListPresenter extends WisdomPresenter implements ParkListContract.IPresenter {
    /**
     * Every park of the latest loaded list; search filters this list, not the list currently shown.
     */
    List<ParksBean> mList = Lists.newArrayList();
    ParkListContract.IView mIView;

    public ParkListPresenter(@NonNull ParkListContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getList(boolean refresh) {
        Observable<RxCacheResult<ResponseBean<ParksBeanRequest>>> observable = ParkModel.getInstance().getParkList();
        addDisposable(observable
                .compose(request())
                .subscribe(requestBeanRxCacheResult -> {
                    handleRequest(getResponseBean(requestBeanRxCacheResult));
                }, throwable -> {
                    handleError(throwable, mIView, true, true);
                }));
    }

    @Override
    public void search(String text) {
        List<ParkSide> list = Lists.newArrayList();
        Stream.of(mList).forEach(parksBean -> {
            // This is a case-sensitive substring match: for the text "ab", a park named "Cab"
            // matches and "AB" does not, and an empty text matches every park.
            if (parksBean.getValue().indexOf(text) >= 0) { // 包含
                list.add(new ParkSide(parksBean));
            }
        });
        mIView.showList(list);
    }

    private void handleRequest(ParksBeanRequest requestBean) {
        // A null response or an empty park list skips the update, so mList and the shown list keep
        // the previous load.
        if (requestBean != null && !ListHelper.isEmpty(requestBean.getParklist())) {
            List<ParkSide> list = Lists.newArrayList();
            mList.clear();
            Stream.of(requestBean.getParklist()).forEach(parksBean -> {
                list.add(new ParkSide(parksBean));
                mList.add(parksBean);
            });
            mIView.showList(list);
        }
        // This runs for empty and non-empty responses alike, so the loading indicator stops either
        // way.
        mIView.stopLoadingView();
    }
}

/*
 * Loads pages of town service items from ParkModel and turns them into list rows for the view.
 * getList resets mPage to zero and then uses the same request path as getNextPage. Each successful
 * response is wrapped into TownMultiBean rows, with a header row added first only on page zero.
 * The rows then go to the view together with the load-more status.
 */
package com.briverex.business.appstowm;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.bean.adapter.TownMultiBean;
import com.briverex.bean.business.ServerBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.util.ListHelper;
import com.briverex.model.ParkModel;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * 延安活动
 */
public class TownPresenter extends WisdomPresenter implements TownContract.IPresenter {
    TownContract.IView mIView;
    public TownPresenter(@NonNull TownContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getList() {
        // The reset must come first, since the request, the header row, the first-load flag and
        // the error handling all read mPage.
        mPage = 0;
        getNextPage();

    }

    @Override
    public void getNextPage() {
        // On failure, mPage == 0 tells handleError whether the first page is the one that failed.
        addDisposable(ParkModel.getInstance().getTownList(mPage)
                .compose(request())
                .subscribe(
                        responseListRxCacheResult -> handleRequest(getResponseList(responseListRxCacheResult)),
                        throwable -> handleError(throwable, mIView, true, mPage == 0))
        );
    }

    private void handleRequest(List<ServerBean> list){
        List<TownMultiBean> beanList = Lists.newArrayList();
        // A null or empty result gives an empty row list with no header, and that empty list is
        // still passed to the view.
        if (!ListHelper.isEmpty(list)){
            if (mPage == 0){
                TownMultiBean multiBean = new TownMultiBean(R.drawable.bg_yanan_town);
                beanList.add(multiBean);
            }
            Stream.of(list)
                    .forEach(bean -> beanList.add(new TownMultiBean(bean)));
        }
        mIView.showList(beanList, mPage == 0);
        // Load-more status comes from the raw result size, not the row count, so the header never
        // counts toward a page.
        handleLoadMoreStatus(mIView, ListHelper.getListSize(list));
    }
}

/*
 * Loads banners from FindModel, passes the stream through request() and registers the subscription
 * with addDisposable. Each emitted result can be cached or fresh. handlerRequest turns every
 * result into an image list in bean order and hands both lists to the view. Only fresh results
 * show the empty view or stop the spinner. Errors go to handleError together with the caller's
 * isShowError flag.
 */
package com.briverex.business.findhome;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.bean.business.FindBannerBean;
import com.briverex.bean.response.ResponseList;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.FindModel;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class FindHomePresenter extends WisdomPresenter implements FindHomeContract.IPresenter {
    FindHomeContract.IView mIView;

    public FindHomePresenter(@NonNull FindHomeContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getBanners(boolean isShowError) {
        addDisposable(FindModel.getInstance()
                .getBanners()
                .compose(request())
                .subscribe(request -> {
                    handlerRequest(request);
                },throwable -> {
                    handleError(throwable,mIView,isShowError);
                }));
    }

    private void handlerRequest(RxCacheResult<ResponseList<FindBannerBean>> request) {
        List<FindBannerBean> findBanners = getResponseList(request);
        // A cached empty result is ignored, so the empty view is shown only if the network also
        // returns no banners.
        if (request != null && !request.isCache() && ListHelper.isEmpty(findBanners)) {
            mIView.showNoneView();
        }
        if (!ListHelper.isEmpty(findBanners)) {
            List<String> mImages= Lists.newArrayList();
            Stream.of(findBanners).forEach(item->{
                // Each bean adds exactly one entry, so image positions match the bean positions
                // that the fragment's click handler uses.
                mImages.add(StringHelper.formatString(item.getBanner()));
            });
            mIView.showBanner(findBanners, mImages);
        }
        // A cached result leaves the spinner running until the fresh result, or an error, arrives.
        if (request != null && !request.isCache()) {
            mIView.stopLoadingView();
        }
    }
}

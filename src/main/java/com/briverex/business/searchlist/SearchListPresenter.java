/*
 * Runs the global search for one key and turns the combined reply into one flat list of rows for
 * the view. search stores the key and requests the first page of both types (offset 0, type 0,
 * mLimit rows); the reply is unwrapped with getResponseQuery and passed to handleRequest.
 * handleRequest builds a services block and then an activities block, each a title row followed by
 * one row per item, and highlights the key in each item's name or title. mKey is shared state:
 * handleRequest reads it when the reply arrives, so highlighting uses the most recent key passed
 * to search.
 */
package com.briverex.business.searchlist;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.bean.adapter.SearchMultiBean;
import com.briverex.bean.request.SearchBeanRequest;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.SpannableHelper;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.FindModel;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * Result list of the global search: one request for both types (type 0), the first page of
 * services and of activities. The full list of one type is the search-more page.
 */
public class SearchListPresenter extends WisdomPresenter implements SearchListContract.IPresenter {

    /**
     * Kept as the contract type so the list and loading callbacks need no cast of the base view.
     */
    SearchListContract.IView mIView;

    /**
     * Set by search before the request starts; read in handleRequest for highlighting, where null
     * or empty means no highlight.
     */
    String mKey;

    public SearchListPresenter(@NonNull SearchListContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void search(String key) {
        mKey = key;
        // The subscription is registered with addDisposable; errors go to handleError with the
        // same view that receives the list.
        addDisposable(FindModel.getInstance()
                .search(mKey, 0, 0, mLimit)
                .compose(this.<RxCacheResult<ResponseQuery<SearchBeanRequest>>>request())
                .subscribe(result -> handleRequest(getResponseQuery(result)),
                        throwable -> handleError(throwable, mIView, true, true)));
    }

    private void handleRequest(SearchBeanRequest searchBean) {
        List<SearchMultiBean> searchMultiList = Lists.newArrayList();
        // Read once per reply and shared by every highlighted row in both blocks.
        int color = BaseApplication.getApplication().getResources().getColor(R.color.blue_00AAEE);
        // A null reply or an empty service page adds no title either, so a block without items
        // leaves no header. For example, 2 services and 0 activities give 3 rows: the services
        // title, then the two services.
        if (searchBean != null && ListHelper.isNotEmpty(searchBean.getGetPageService())) {
            // The title shows the total service count, not the size of this page.
            searchMultiList.add(new SearchMultiBean(getString(R.string.server),
                    BaseApplication.getApplication().getString(R.string.searchCount, searchBean.getServiceCount())));
            Stream.of(searchBean.getGetPageService()).forEach(item -> {
                if (StringHelper.isNotEmpty(mKey)) {
                    // setSearchShow is called only with a non-empty key; with an empty key the row
                    // keeps whatever it already held.
                    item.setSearchShow(SpannableHelper.getColorText(color, item.getName(), mKey));
                }
                searchMultiList.add(new SearchMultiBean(item));
            });
        }
        // Added after the services block, so activities always follow services in the list.
        if (searchBean != null && ListHelper.isNotEmpty(searchBean.getGetPageActivit())) {
            searchMultiList.add(new SearchMultiBean(getString(R.string.activity),
                    BaseApplication.getApplication().getString(R.string.searchCount, searchBean.getActivityCount())));
            Stream.of(searchBean.getGetPageActivit()).forEach(item -> {
                if (StringHelper.isNotEmpty(mKey)) {
                    item.setSearchShow(SpannableHelper.getColorText(color, item.getTitle(), mKey));
                }
                searchMultiList.add(new SearchMultiBean(item));
            });
        }
        mIView.stopLoadingView();
        // The list is handed over even when empty, so the rows of an earlier key go away.
        if (ListHelper.isEmpty(searchMultiList)) {
            // The empty view is shown in addition to the empty list, not instead of it.
            mIView.showNoneView();
        }
        mIView.showList(searchMultiList);
    }
}

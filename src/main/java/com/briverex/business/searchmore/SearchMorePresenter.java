/*
 * Loads pages of search results of one type through FindModel, ten a page, and turns each response
 * into rows for the view. search stores the key, resets the inherited page counter and loads;
 * getNextPage reuses that key and counter. On the first page, each non-empty section, services
 * then activities, gets a title row before its items. The key is highlighted in each item's name
 * or title. Load-more state is then reported from the item count.
 */
package com.briverex.business.searchmore;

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

public class SearchMorePresenter extends WisdomPresenter implements SearchMoreContract.IPresenter {

    /**
     * The view that receives rows, the empty view and errors.
     */
    SearchMoreContract.IView mIView;

    /*查询类型*/
    int mSearchType = 0;
    String mKey;
    String mTitle;

    /**
     * Search type and title are fixed for this presenter's lifetime; only search changes the key.
     */
    public SearchMorePresenter(@NonNull SearchMoreContract.IView baseView,int searchType,String title) {
        super(baseView);
        mIView=baseView;
        mSearchType = searchType;
        mTitle = title;
    }

    @Override
    public void search(final String key) {
        // A search, or a refresh with the same key, starts again from the first page.
        mPage=0;
        this.mKey = key;
        getNextPage();

    }

    @Override
    public void getNextPage() {
        // Asks for page mPage of size 10 with the current key and type; before any search the key
        // is null.
        addDisposable(FindModel.getInstance()
                .search(mKey, mSearchType, mPage, 10)
                .compose(this.<RxCacheResult<ResponseQuery<SearchBeanRequest>>>request())
                .subscribe(result -> {
                            handleRequest(getResponseQuery(result));
                        },

                        throwable -> {
                            // Failures go to the shared error handling with this view.
                            handleError(throwable, mIView, true, true);
                        })
        );

    }

    private void handleRequest(SearchBeanRequest searchBean) {

        List<SearchMultiBean> searchMultiList = Lists.newArrayList();
        // Page 0 marks a fresh list: title rows are added and the view replaces its rows.
        boolean isNew = mPage == 0;
        int listCount = 0;
        // A null response or no services adds nothing and leaves the item count at 0.
        if (searchBean == null || ListHelper.isEmpty(searchBean.getGetPageService())) {

        } else {
            // listCount counts only items, not title rows. For example, 3 services and 2
            // activities on page 0 give 7 rows but a count of 5.
            listCount = ListHelper.getListSize(searchBean.getGetPageService());
            if (isNew) {
                // Both section titles use the same mTitle; only the formatted count differs.
                searchMultiList.add(new SearchMultiBean(mTitle, BaseApplication.getApplication().getString(R.string.searchCount, searchBean.getServiceCount())));
            }
            Stream.of(searchBean.getGetPageService())
                    .forEach(item -> {
                        // With an empty key, searchShow is left unchanged.
                        if(StringHelper.isNotEmpty(mKey)) {
                            item.setSearchShow(SpannableHelper.getColorText(BaseApplication.getApplication().getResources().getColor(R.color.blue_00AAEE), item.getName(), mKey));
                        }
                        searchMultiList.add(new SearchMultiBean(item));
                    });
        }
        if (searchBean == null || ListHelper.isEmpty(searchBean.getGetPageActivit())) {

        } else {
            listCount += ListHelper.getListSize(searchBean.getGetPageActivit());
            if (isNew) {
                searchMultiList.add(new SearchMultiBean(mTitle, BaseApplication.getApplication().getString(R.string.searchCount, searchBean.getActivityCount())));
            }
            Stream.of(searchBean.getGetPageActivit())
                    .forEach(item -> {
                        if(StringHelper.isNotEmpty(mKey)){
                            item.setSearchShow(SpannableHelper.getColorText(BaseApplication.getApplication().getResources().getColor(R.color.blue_00AAEE), item.getTitle(), mKey));
                        }
                        searchMultiList.add(new SearchMultiBean(item));
                    });
        }


        // Only an empty first page shows the none view; an empty later page is sent as an empty
        // list with isNew false.
        if (isNew && ListHelper.isEmpty(searchMultiList)) {
            mIView.showNoneView();
        } else {
            mIView.showList(searchMultiList, isNew);
        }
        // The base class gets the item count, not the row count.
        handleLoadMoreStatus(mIView, listCount, isNew);
    }

}

/*
 * Shows and pages through the search results of one type for a key. initData reads the key from
 * the arguments, loads the first page through onRefresh and then registers for bus events.
 * Pull-to-refresh calls search again with mKey, and load-more calls getNextPage without a key,
 * which relies on the presenter's state from the last search. A matching SearchEventBus replaces
 * mKey and starts the search over, so later refreshes use the new key. A tap on a row opens a
 * detail web page according to the row's type.
 */
package com.briverex.business.searchmore;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.arouter.WebRouter;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.SearchMultiBean;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.util.WebUrlHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 查询更多
 * Paged search result of one type (services or activities) for the key under SEARCH_KEY. A search
 * in the toolbar starts over with the new key; a row opens its detail page.
 */
@Route(path = "/search/searchMoreFragment")
public class SearchMoreFragment extends CommonRecyclerViewFragment<SearchMoreContract.IPresenter>
        implements SearchMoreContract.IView, IRouterKeyConst, IMultiTypeConst {

    /**
     * Created in initView; the click listener reads rows from it, not from the adapter argument.
     */
    SearchMoreAdapter mAdapter;

    String mKey;

    @Override
    protected void initData() {
        // Expects arguments to be set when the fragment is created; a missing SEARCH_KEY leaves
        // mKey null and that null is passed to search.
        mKey = getArguments().getString(SEARCH_KEY);
        onRefresh();
        // Registered after the first request, so events posted before this point are not delivered
        // here.
        registerEventBus();
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new SearchMoreAdapter();
        // getItem can return null for a position outside the data, which onItemClick ignores.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(mAdapter.getItem(position)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setAdapter(mAdapter);
    }

    /**
     * Title rows open nothing.
     */
    private void onItemClick(SearchMultiBean item) {
        if (item == null) {
            return;
        }
        // A row of either type whose bean is null opens nothing, just like a title row.
        if (item.getItemType() == SERVER && item.getServerBean() != null) {
            WebRouter.openWebViewShare(getString(R.string.detailServer), WebUrlHelper.getServerUrl(item.getServerBean().getId()),
                    item.getServerBean().getLogo(), item.getServerBean().getName(), "");
        } else if (item.getItemType() == ACTIVITY && item.getHotActivityBean() != null) {
            WebRouter.openWebViewShare(getString(R.string.detailActivity), WebUrlHelper.getActivityUrl(item.getHotActivityBean().getId()),
                    item.getHotActivityBean().getCoverImgUrl(), item.getHotActivityBean().getTitle(), "");
        }
    }

    @Override
    public void showList(List<SearchMultiBean> searchMultiList, boolean nextPage) {
        // nextPage true is the first page, which replaces the rows.
        setList(searchMultiList, nextPage);
    }

    @Override
    protected void onRefresh() {
        // Uses the current mKey, so after a toolbar search a refresh repeats the new key rather
        // than the argument.
        getPresenter().search(mKey);
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getNextPage();
    }

    /**
     * Delivered on the main thread, so the view and presenter calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SearchEventBus searchEventBus) {
        // SearchMoreActivity tags its toolbar search with this route.
        if ("/search/searchMoreFragment".equals(searchEventBus.getTag())) {
            mKey = searchEventBus.getKey();
            getPresenter().search(mKey);
        }
    }
}

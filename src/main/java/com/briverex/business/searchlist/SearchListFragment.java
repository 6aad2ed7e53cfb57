package com.briverex.business.searchlist;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.FindRouter;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.arouter.WebRouter;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.SearchMultiBean;
import com.briverex.business.searchmore.SearchMoreAdapter;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.util.WebUrlHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索列表
 * First results of both types for a key. A title row opens all results of its type (search more),
 * a service or activity row opens its detail page.
 */
@Route(path = "/search/searchListFragment")
public class SearchListFragment extends CommonRecyclerViewFragment<SearchListContract.IPresenter>
        implements SearchListContract.IView, IRouterKeyConst, IMultiTypeConst {

    SearchMoreAdapter mAdapter;

    String mKey;

    @Override
    protected void initData() {
        mKey = getArguments().getString(SEARCH_KEY);
        onRefresh();
        registerEventBus();
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new SearchMoreAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(mAdapter.getItem(position)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setAdapter(mAdapter);
    }

    private void onItemClick(SearchMultiBean item) {
        if (item == null) {
            return;
        }
        if (item.getItemType() == IMultiTypeConst.TITLE) {
            // The presenter titles the services with R.string.server and the activities with
            // R.string.activity.
            if (getString(R.string.server).equals(item.getTitle())) {
                FindRouter.openSearchServer(mKey);
            } else {
                FindRouter.openSearchActivity(mKey);
            }
        } else if (item.getItemType() == SERVER && item.getServerBean() != null) {
            WebRouter.openWebViewShare(getString(R.string.detailServer), WebUrlHelper.getServerUrl(item.getServerBean().getId()),
                    item.getServerBean().getLogo(), item.getServerBean().getName(), "");
        } else if (item.getItemType() == ACTIVITY && item.getHotActivityBean() != null) {
            WebRouter.openWebViewShare(getString(R.string.detailActivity), WebUrlHelper.getActivityUrl(item.getHotActivityBean().getId()),
                    item.getHotActivityBean().getCoverImgUrl(), item.getHotActivityBean().getTitle(), "");
        }
    }

    @Override
    public void showList(List<SearchMultiBean> list) {
        setList(list, true);
        // All further results are on the search-more pages, so this list has no next page.
        loadMoreEnd();
    }

    @Override
    protected void onRefresh() {
        getPresenter().search(mKey);
    }

    @Override
    protected void onLoadMore() {
        loadMoreEnd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SearchEventBus searchEventBus) {
        // SearchListActivity tags its toolbar search with this route.
        if ("/search/searchListFragment".equals(searchEventBus.getTag())) {
            mKey = searchEventBus.getKey();
            onRefresh();
        }
    }
}

package com.briverex.business.search;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.FindRouter;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.library.frame.container.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索首页
 * Shows what can be searched; a search typed in the toolbar opens the result list for its key.
 */
@Route(path = "/search/searchFragment")
public class SearchFragment extends BaseFragment {

    @Override
    protected void initData() {
        registerEventBus();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_search;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SearchEventBus searchEventBus) {
        // Only searches typed in SearchActivity's toolbar, which is tagged with this route.
        if ("/search/searchFragment".equals(searchEventBus.getTag())) {
            FindRouter.openSearch(searchEventBus.getKey());
        }
    }

    @Override
    public void stopLoadingView() {

    }
}

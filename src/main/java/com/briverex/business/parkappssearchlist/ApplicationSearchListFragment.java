package com.briverex.business.parkappssearchlist;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.eventbus.ApplicationEventBus;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.util.SchemeHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search result of the apps. A tap opens the app; the icon adds it to the user's own apps (+) or
 * removes it (-), which the more-apps page saves.
 */
@Route(path = "/park/MoreAppSearchFragment")
public class ApplicationSearchListFragment extends CommonRecyclerViewFragment<ApplicationSearchListContract.IPresenter>
        implements ApplicationSearchListContract.IView, IRouterKeyConst {

    ApplicationSearchListAdapter mAdapter;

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
        mAdapter = new ApplicationSearchListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ApplicationBean item = mAdapter.getItem(position);
            if (item != null) {
                SchemeHelper.openWisdom(getActivity(), item.getUrl());
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onIconClick(position));
    }

    /**
     * Status 1 marks an own app. The more-apps page adds or removes the app on the event, then the
     * row shows the new state.
     */
    private void onIconClick(int position) {
        ApplicationBean item = mAdapter.getItem(position);
        if (item != null) {
            boolean add = item.getStatus() != 1;
            EventBus.getDefault().post(new ApplicationEventBus(item));
            item.setStatus(add ? 1 : 0);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onRefresh() {
        // The search filters the list already loaded, so it answers at once.
        getPresenter().searchList(mKey);
    }

    /**
     * The whole result is shown at once; there is no next page.
     */
    @Override
    protected void onLoadMore() {
        loadMoreEnd();
    }

    @Override
    public void showList(List<ApplicationBean> list) {
        setList(list, true);
        loadMoreEnd();
        stopLoadingView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SearchEventBus searchEventBus) {
        if ("/park/MoreAppSearchFragment".equals(searchEventBus.getTag())) {
            mKey = searchEventBus.getKey();
            onRefresh();
        }
    }
}

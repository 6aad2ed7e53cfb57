/*
 * Shows the company list and lets the user pick one. Refresh clears the search key and asks for
 * the first page. Load-more and search both ask for the next page with the current key, and the
 * presenter restarts at page 0 when that key differs from its own. Tapping a row posts the
 * company's name and id on the event bus and closes the host activity.
 */
package com.briverex.business.companylist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.bean.business.CompanyListBean;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.eventbus.CompanyNameEventBus;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.library.frame.view.CommonSwipeRefresh;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/companylist/companyListFragment")
public class CompanyListFragment extends CommonRecyclerViewFragment<CompanyListContract.IPresenter>
        implements CompanyListContract.IView, IRouterConst {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefresh)
    public CommonSwipeRefresh mSwipeRefresh;
    CompanyListAdapter mAdapter;
    /**
     * Key from the toolbar search. Refresh sets it to null, and load-more passes it to the
     * presenter unchanged.
     */
    String mSearchKey;

    @Override
    protected void onRefresh() {
        // Clearing the key here keeps later load-more calls from reapplying an old search.
        mSearchKey = null;
        getPresenter().getCompanyList(AppInfo.getInstance().getParkId());
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getComListNextPage(AppInfo.getInstance().getParkId(), mSearchKey);
    }

    @Override
    protected void initData() {
        // The first page is requested before the fragment subscribes to search events.
        onRefresh();
        registerEventBus();
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new CompanyListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setAdapter(mAdapter);
        loadMoreEnd();
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            onItemClick(mAdapter.getItem(position), view);
        });
    }

    @Override
    public void showList(List<CompanyListBean> companyLists, boolean isNew) {
        setList(companyLists, isNew);
    }

    private void onItemClick(CompanyListBean companyListBean, View view) {
        // The pick reaches other screens only through this event, because the activity is finished
        // right after posting it.
        EventBus.getDefault().post(new CompanyNameEventBus(companyListBean.getName().toString(), companyListBean.getId()));
        getActivity().finish();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SearchEventBus searchEventBus) {
        // Other screens post SearchEventBus too (the file picker uses its own tag), so only events
        // tagged with this fragment's route are handled.
        if ("/companylist/companyListFragment".equals(searchEventBus.getTag())) {
            mSearchKey = searchEventBus.getKey();
            // Goes through load-more rather than refresh so the key is not cleared. The presenter
            // sees the new key, resets to page 0, and the view replaces its list.
            onLoadMore();
        }
    }
}

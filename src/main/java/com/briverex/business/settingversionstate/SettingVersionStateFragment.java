/*
 * Shows version-state entries in a pull-to-refresh list. initView builds the adapter that showList
 * later fills, and initData asks the presenter for the entries. The presenter answers through
 * showList, which replaces the adapter data and ends the refresh spinner. A pull-to-refresh
 * gesture repeats the same request.
 */
package com.briverex.business.settingversionstate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.bean.business.VersionInfoBean;
import com.briverex.library.android.AppHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.CommonSwipeRefresh;

import java.util.List;

/**
 * 设置版本状态
 */
@Route(path = "/settingversionstate/settingVersionStateFragment")
public class SettingVersionStateFragment extends BaseFragment<SettingVersionStateContract.IPresenter> implements SettingVersionStateContract.IView{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefresh)
    public CommonSwipeRefresh mSwipeRefresh;
    VersionStateAdapter adapter;

    @Override
    public void stopLoadingView() {
        // The null check covers a view that is not bound; the indicator is only switched off when
        // it is actually spinning.
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void initData() {
        // Requests entries for the installed app's version name, with the store type fixed to "2",
        // which the presenter passes to the model as is.
        getPresenter().getList(AppHelper.getVersionName(),"2");
    }

    @Override
    public void initView() {
        adapter = new VersionStateAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        // A refresh reruns the whole load, since the request takes no page number.
        mSwipeRefresh.setOnRefreshListener(()->{
            initData();
        });
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    public void showList(List<VersionInfoBean> list) {
        // setNewData replaces the whole list, so each response shows only its own entries.
        adapter.setNewData(list);
        stopLoadingView();
    }
}

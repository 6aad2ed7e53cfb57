package com.briverex.business.findactivity;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.arouter.WebRouter;
import com.briverex.bean.business.HotActivityBean;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.util.WebUrlHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of the activity list. mType is the tab's title resource id, which the presenter uses to
 * pick the current park's activities or the other parks'. The toolbar search of the activity page
 * filters every tab.
 */
@Route(path = "/find/activityFragment")
public class FindActivityFragment extends CommonRecyclerViewFragment<FindActivityContract.IPresenter>
        implements FindActivityContract.IView, IRouterKeyConst {

    FindActivityAdapter mAdapter;

    int mType;

    /**
     * Search key typed in the toolbar; empty lists all activities.
     */
    String mKey = "";

    @Override
    protected void initData() {
        onRefresh();
        registerEventBus();
    }

    @Override
    public void initView() {
        super.initView();
        // The pager adapter passes the tab under TYPE.
        mType = getArguments().getInt(TYPE);
        mAdapter = new FindActivityAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotActivityBean item = mAdapter.getItem(position);
            if (item != null) {
                WebRouter.openWebViewShare(getString(R.string.detailActivity), WebUrlHelper.getActivityUrl(item.getId()),
                        item.getCoverImgUrl(), item.getTitle(), "");
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setAdapter(mAdapter);
    }

    @Override
    public void showList(List<HotActivityBean> list, boolean isFirstPage) {
        setList(list, isFirstPage);
    }

    @Override
    protected void onRefresh() {
        getPresenter().getList(mKey, mType);
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getNextPage(mType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SearchEventBus searchEventBus) {
        // The search box belongs to the activity page, so its events carry that page's route.
        if ("/find/activityActivity".equals(searchEventBus.getTag())) {
            mKey = searchEventBus.getKey();
            getPresenter().getList(mKey, mType);
        }
    }
}

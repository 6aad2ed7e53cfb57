/*
 * Shows invite records in a swipe-refresh list and lets the user pick one visitor. Loading starts
 * in initData with no keyword. Later searches arrive as SearchEventBus events tagged with this
 * route and are kept in mSearchKey, so pull-to-refresh repeats the same query. Choosing a row
 * posts the visitor's name and mobile on the event bus and closes the host activity.
 */
package com.briverex.business.appinviterecord;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.bean.business.InviteHistoryBean;
import com.briverex.eventbus.InviteRecordEventBus;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.CommonSwipeRefresh;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/inviteRecordFragment")
public class InviteRecordFragment extends BaseFragment<InviteRecordContract.IPresenter> implements InviteRecordContract.IView, IRouterConst{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefresh)
    public CommonSwipeRefresh mSwipeRefresh;

    InviteRecordAdapter mAdapter;

    String mSearchKey;

    @Override
    protected void initData() {
        // The first load passes a null key, and the presenter compares it with its stored key to
        // decide whether paging restarts.
        getPresenter().getInviteList(null);
        registerEventBus();
    }

    @Override
    public void initView() {
        mAdapter = new InviteRecordAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The chosen visitor leaves this screen only through this event, and the activity is
            // finished right after posting it.
            EventBus.getDefault().post(new InviteRecordEventBus(mAdapter.getItem(position).getVisitorName(), mAdapter.getItem(position).getVisitorMobile()));
            getActivity().finish();
        });

        // Refresh reuses the last search key, so an active filter survives a pull-to-refresh.
        mSwipeRefresh.setOnRefreshListener(() -> getPresenter().getInviteList(mSearchKey));
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    public void showList(List<InviteHistoryBean> list, boolean isNews) {
        // setNewData replaces the adapter contents with every delivered list; isNews is not read
        // here.
        mAdapter.setNewData(list);
        stopLoadingView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchChange(SearchEventBus searchEventBus){
        // Only search events tagged with this fragment's route are handled, so other screens
        // posting the same event type do not trigger a reload.
        if ("/app/inviteRecordFragment".equals(searchEventBus.getTag())){
            mSearchKey = searchEventBus.getKey();
            getPresenter().getInviteList(mSearchKey);
        }
    }

    @Override
    public void stopLoadingView() {
        // The null check covers calls made when the view is not bound, and setRefreshing is called
        // only while a refresh is showing.
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);
    }
}

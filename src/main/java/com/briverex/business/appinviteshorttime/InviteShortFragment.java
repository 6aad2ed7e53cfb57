/*
 * Shows the invitation list in a swipe-refresh recycler view and turns row button taps into review
 * requests on the presenter. The initial load and refresh ask for the list with a null key, and
 * load-more asks for the next page. A successful review triggers a reload, a toast and an
 * InviteOperateEventBus posted to the default bus.
 */
package com.briverex.business.appinviteshorttime;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.bean.business.InviteHistoryBean;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.eventbus.InviteOperateEventBus;
import com.briverex.library.viewutil.ToastHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/inviteShortFragment")
public class InviteShortFragment extends CommonRecyclerViewFragment<InviteShortContract.IPresenter> implements InviteShortContract.IView {

    InviteShortAdapter mAdapter;

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void initView() {
        mAdapter = new InviteShortAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setAdapter(mAdapter);
        mSwipeRefresh.setOnRefreshListener(() -> {
            initData();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            InviteHistoryBean item = mAdapter.getItem(position);
            if (view.getId() == R.id.buttonReject) {
                // Reject sends status 5 and pass sends status 4, matching the codes the adapter
                // shows as rejected and passed.
                getPresenter().inviteApply(item.getId(), 5);
            } else if (view.getId() == R.id.buttonPass) {
                getPresenter().inviteApply(item.getId(), 4);
            }
            // The row is marked read and redrawn at once, before the server replies, so its text
            // switches to the selected state even if the request later fails.
            item.setRead(true);
            mAdapter.notifyItemChanged(position);
        });
    }


    @Override
    protected void onLoadMore() {
        getPresenter().getNextPage();
    }

    @Override
    protected void onRefresh() {
        getPresenter().getInviteList(null);
    }

    @Override
    public void showList(List<InviteHistoryBean> list, boolean isNew) {
        setList(list, isNew);
    }

    @Override
    public void checkResult() {
        // Shows the refresh indicator while the reloaded list arrives after a successful review.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(true);
        }
        onRefresh();
        ToastHelper.getInstance().showLongToast(R.string.messageHandleSuccess);
        EventBus.getDefault().post(new InviteOperateEventBus(true));
    }
}

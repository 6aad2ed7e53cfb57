/*
 * Shows approval requests in a pull-to-refresh list and forwards pass and reject taps to its
 * presenter. Refresh, load more and the first load all ask the presenter for the list. After a
 * successful decision, the list is reloaded and a toast is shown.
 */
package com.briverex.business.messageapprove;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.bean.business.ApproveBean;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.library.viewutil.ToastHelper;

import java.util.List;

@Route(path = "/message/messageListApproveFragment")
public class ApproveFragment extends CommonRecyclerViewFragment<ApproveContract.IPresenter> implements ApproveContract.IView {

    ApproveAdapter mAdapter;

    @Override
    protected void onRefresh() {
        getPresenter().getList(true);
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getList(false);
    }


    @Override
    public void initView() {
        super.initView();
        mAdapter = new ApproveAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setAdapter(mAdapter);
        // On a button tap, the decision is sent and the item is marked read through the presenter.
        // The local bean is also marked read, and only that row is redrawn, so its styling updates
        // before any reload.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ApproveBean entity = mAdapter.getItem(position);
            boolean isPass = true;
            if (view.getId() == R.id.buttonReject) {
                isPass = false;
            }
            getPresenter().handleApprove(entity.getMobile(), isPass);
            getPresenter().setRead(entity.getId());
            entity.setRead(true);
            mAdapter.notifyItemChanged(position);
        });
    }


    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void showList(List<ApproveBean> list, boolean isNew) {
        setList(list, isNew);
    }

    @Override
    public void showHandleApprove() {
        // mSwipeRefresh can be null, so the spinner is shown only when it exists.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(true);
        }
        getPresenter().getList(true);
        ToastHelper.getInstance().showLongToast(R.string.messageHandleSuccess);
    }

}

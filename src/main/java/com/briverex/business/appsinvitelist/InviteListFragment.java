/*
 * Shows the invite history list and turns user actions into presenter calls. Pull-to-refresh
 * reloads with the current search key, and reaching the end asks for the next page. Taps, icon
 * taps and long presses open, call, re-invite or delete a record. Search text and invite changes
 * arrive as events handled on the main thread, and the presenter pushes rows back through showLit.
 */
package com.briverex.business.appsinvitelist;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.IRouterConst;
import com.briverex.bean.adapter.InviteMultiBean;
import com.briverex.bean.business.InviteHistoryBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.eventbus.InviteEventBus;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.library.android.PhoneHelper;
import com.briverex.library.frame.view.DialogHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/inviteListFragment")
public class InviteListFragment extends CommonRecyclerViewFragment<InviteListContract.IPresenter>
        implements InviteListContract.IView, IRouterConst, IBusinessConst {
    InviteListAdapter mAdapter;
    String mSearchKey;

    @Override
    public void onRefresh() {
        getPresenter().getList(mSearchKey);
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getNextPage();
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new InviteListAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows that carry no invite record give null here, and the tap is ignored.
            final InviteHistoryBean bean = mAdapter.getItem(position).getItem();
            if (bean != null) {
                AppRouter.openInviteResult(bean.getVisitorName(), bean.getVisitorMobile(),
                        bean.getVisiteTime(), bean.getUrl());
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final InviteHistoryBean bean = mAdapter.getItem(position).getItem();
            if (bean != null) {
                // Status 1 matches the phone icon in the adapter, so the tap asks before dialling;
                // other statuses open the invite screen prefilled with the visitor.
                if (bean.getStatus() == 1) {
                    //拨打电话
                    DialogHelper.showOkCancelMessage(getActivity(), getString(R.string.tip),
                            getString(R.string.phoneCall, bean.getVisitorMobile()),
                            (dialog, type) -> {
                                dialog.dismiss();
                                PhoneHelper.openPhone(bean.getVisitorMobile(), getActivity());
                            });
                } else {
                    AppRouter.openInvite(bean.getVisitorName(), bean.getVisitorMobile());
                }
            }
        });

        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            final InviteHistoryBean bean = mAdapter.getItem(position).getItem();
            if (bean != null) {
                DialogHelper.showOkCancelMessage(getActivity(), getString(R.string.tip),
                        getString(R.string.delRecord), (dialog, which) -> {
                            dialog.dismiss();
                            getPresenter().delItem(bean.getId());
                            // The row is removed locally right after the delete request is sent,
                            // without waiting for its result, at the position captured when the
                            // press happened.
                            mAdapter.remove(position);
                        });
            }
            // Returning true consumes the long press, so it does not also count as a normal tap.
            return true;
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first page is loaded before subscribing, so search and invite events are handled
        // only after registration.
        onRefresh();
        registerEventBus();
    }

    @Override
    public void showDelSuccess() {

    }

    @Override
    public void showLit(List<InviteMultiBean> list, boolean isClear) {
        setList(list, isClear);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchChange(SearchEventBus searchEventBus) {
        // The tag equals the one the activity gives its toolbar search box, so searches from other
        // screens are ignored; a changed key resets paging in the presenter.
        if ("/app/inviteListFragment".equals(searchEventBus.getTag())) {
            mSearchKey = searchEventBus.getKey();
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteChange(InviteEventBus eventBus) {
        mSwipeRefresh.setRefreshing(true);
        onRefresh();
    }
}

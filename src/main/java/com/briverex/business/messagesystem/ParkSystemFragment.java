/*
 * Shows system messages from the presenter in a vertical list with swipe refresh and load-more
 * disabled; initData, refresh and load-more all call the same argument-free getList. Tapping a row
 * that has a message id opens its detail page in a web view. It then marks the message read
 * through the presenter by its separate database id and redraws the row. Rows without a message id
 * ignore taps.
 */
package com.briverex.business.messagesystem;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.adapter.ParkNoticeAdapter;
import com.briverex.arouter.WebRouter;
import com.briverex.bean.business.ParkNoticeBean;
import com.briverex.constvalue.IAppUrlConst;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;

import java.util.List;

@Route(path = "/message/messageListSystemFragment")
public class ParkSystemFragment extends CommonRecyclerViewFragment<ParkSystemContract.IPresenter> implements ParkSystemContract.IView, IAppUrlConst {
    ParkNoticeAdapter mAdapter;

    @Override
    public void initView() {
        super.initView();
        mAdapter = new ParkNoticeAdapter(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setAdapter(mAdapter);
        mSwipeRefresh.attachedToWindowNoLoading();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final ParkNoticeBean bean = mAdapter.getItem(position);
            // A row with an empty message id has no detail page, so the tap does nothing and the
            // row is not marked read.
            if (StringHelper.isNotEmpty(bean.getMessageId())) { // 这里的messageid  是地址的id
                WebRouter.openWebView(getString(R.string.messageSystemDetailTitle), String.format("https://m.notice-portal.example/notice/notice_detail.html?id=%1$s&type=%2$s", bean.getMessageId(), 1));
                getPresenter().setRead(bean.getId()); //设置消息为已读，这里的bean.getId()是数据库的id
                mAdapter.notifyItemChanged(position);
            }
        });
        // Both are turned off because the presenter hands over the whole stored list in a single
        // call.
        mSwipeRefresh.setEnabled(false);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    protected void onRefresh() {
        getPresenter().getList();
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getList();
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void showList(List<ParkNoticeBean> list) {
        // setNewData replaces the adapter contents; then the loading view stops and either the tip
        // view is hidden or, for an empty list, the empty view is shown.
        mAdapter.setNewData(list);
        stopLoadingView();
        if (ListHelper.isNotEmpty(list)) {
            ViewHelper.goneView(mTipView);
        } else {
            showNoneView();
        }
    }
}

/*
 * Shows notices in a vertical list; initData, pull-to-refresh and load-more all go through the
 * presenter's getList, with true only for refresh. Tapping a row opens that notice's detail page
 * in a web view, flags the row read locally, stores the read state through the presenter, and
 * redraws just that row.
 */
package com.briverex.business.messagenotice;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.adapter.ParkNoticeAdapter;
import com.briverex.arouter.WebRouter;
import com.briverex.bean.business.ParkNoticeBean;
import com.briverex.constvalue.IAppUrlConst;
import com.briverex.core.CommonRecyclerViewFragment;

import java.util.List;

@Route(path = "/message/messageListNoticeFragment")
public class ParkNoticeFragment extends CommonRecyclerViewFragment<ParkNoticeContract.IPresenter> implements ParkNoticeContract.IView, IAppUrlConst {
    ParkNoticeAdapter mAdapter;

    @Override
    public void initView() {
        super.initView();
        // The false flag picks the notice form of the shared adapter; the system message list
        // passes true.
        mAdapter = new ParkNoticeAdapter(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final ParkNoticeBean bean = mAdapter.getItem(position);
            // The detail page gets the notice id with type 0, while the system list sends its
            // message id with type 1.
            WebRouter.openWebView(getString(R.string.messageNoticeDetailTitle), String.format("https://m.notice-portal.example/notice/notice_detail.html?id=%1$s&type=%2$s", String.valueOf(bean.getId()), 0));

            // The bean is flagged before notifyItemChanged so the rebound row already shows it as
            // read.
            bean.setRead(true);
            getPresenter().setRead(bean.getId()); //设置消息为已读
            mAdapter.notifyItemChanged(position);
        });
    }

    @Override
    protected void onRefresh() {
        getPresenter().getList(true);
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getList(false);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void showList(List<ParkNoticeBean> list,boolean isReload) {
        super.setList(list,isReload);
    }
}

/*
 * Shows the server list in a vertical RecyclerView and turns refresh and load-more gestures into
 * presenter calls. The presenter answers through showList, which replaces or appends rows. Tapping
 * a row opens a shareable web page for that server.
 */
package com.briverex.business.findserver;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briverex.R;
import com.briverex.arouter.WebRouter;
import com.briverex.bean.business.ServerBean;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.util.WebUrlHelper;

import java.util.List;

@Route(path = "/find/serverFragment")
public class FindServerFragment extends CommonRecyclerViewFragment<FindServerContract.IPresenter> implements FindServerContract.IView {

    FindServerAdapter mAdapter;

    @Override
    protected void initData() {
        // The first load reuses the refresh path, so it starts from page zero.
        onRefresh();
    }

    @Override
    public void initView() {
        super.initView();

        mAdapter = new FindServerAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //打开详情页面
                ServerBean itemData = mAdapter.getItem(position);
                // BaseQuickAdapter.getItem gives null for a position outside its data, and the tap
                // is then ignored.
                if (itemData != null) {
                    // Passes the detail title, the server page URL built from the id, the logo and
                    // name used for sharing, and an empty last argument.
                    WebRouter.openWebViewShare(getString(R.string.detailServer), WebUrlHelper.getServerUrl(itemData.getId())
                            , itemData.getLogo(), itemData.getName(), "");
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        setAdapter(mAdapter);
    }

    @Override
    public void showList(List<ServerBean> data, boolean clearOld) {
        setList(data, clearOld);
    }

    @Override
    public void onRefresh() {
        getPresenter().getList();
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getNextPage();
    }
}

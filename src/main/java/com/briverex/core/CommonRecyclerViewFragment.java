/*
 * Base fragment for a pull-to-refresh list. A subclass calls setAdapter once its views are bound,
 * then feeds pages through setList, while a presenter reports outcomes through stopLoadingView,
 * showRecyclerViewError, loadMoreComplete and loadMoreEnd. Refresh and load-more are kept apart:
 * starting a load-more disables the swipe control, and resetLoad, reached from both
 * stopLoadingView and setList, enables it again. The refresh and load-more callbacks and the
 * adapter-driven status methods assume setAdapter has already run.
 */
package com.briverex.core;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briverex.R;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.library.util.ListHelper;
import com.briverex.view.CustomLoadMoreView;

import java.util.List;

public abstract class CommonRecyclerViewFragment<T extends BasePresenter> extends BaseFragment<T> implements IBusinessConst {

    @BindView(R.id.swipeRefresh)
    protected CommonSwipeRefresh mSwipeRefresh;

    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    /**
     * Null until setAdapter runs and null again after onDestroyView; the swipe listener, load-more
     * listener and status methods all dereference it.
     */
    protected BaseQuickAdapter mBaseQuickAdapter;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void onRefresh() {
        mSwipeRefresh.onRefreshCall();
    }

    @Override
    public void initView() {
        mSwipeRefresh.setSwipeRefreshListener(() -> {
            ViewHelper.hideView(mTipView);
            // Hides any tip view and sets the footer through loadMoreEnd(false) before onRefresh
            // starts the reload.
            mBaseQuickAdapter.loadMoreEnd(false);
            onRefresh();
        });
    }

    /**
     * 获取数据返回后，停止刷新
     */
    @Override
    public void stopLoadingView() {
        //停止Refresh刷新
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        //重置加载状态
        resetLoad();
    }

    /**
     * 有加载更多视图时显示加载失败
     */
    @Override
    public boolean showRecyclerViewError() {
        // Returns true only when the adapter has a load-more footer. WisdomPresenter.handleError
        // then skips its none or network-error view and shows the failure in the footer instead.
        if (mBaseQuickAdapter.getLoadMoreViewCount() == 0) {
            return false;
        } else {
            mBaseQuickAdapter.loadMoreFail();
            return true;
        }
    }

    @Override
    public void loadMoreComplete() {
        mBaseQuickAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        mBaseQuickAdapter.loadMoreEnd(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBaseQuickAdapter = null;
    }

    /**
     * @param adapter 传递不同的adapter，刷新不同的列表
     */
    protected void setAdapter(BaseQuickAdapter adapter) {
        mBaseQuickAdapter = adapter;
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Load more fires when the list is scrolled to within 10 items of its end.
        mBaseQuickAdapter.setPreLoadNumber(10);
        mBaseQuickAdapter.setLoadMoreView(new CustomLoadMoreView());
        mBaseQuickAdapter.openLoadAnimation();//加载动画
        mBaseQuickAdapter.bindToRecyclerView(mRecyclerView);
        mBaseQuickAdapter.openLoadAnimation(4);//加载动画
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
        mBaseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mSwipeRefresh.setEnabled(false);//禁止加载的时候，用户往下拉刷新列表
                onLoadMore();
            }
        }, mRecyclerView);
        // Paging stays off until a subclass calls setEnableLoadMore(true) on the adapter.
        mBaseQuickAdapter.setEnableLoadMore(false);//初始时关闭加载更多
    }

    protected abstract void onLoadMore();

    protected void resetLoad() {
        //重置允许刷新控件
        mSwipeRefresh.setEnabled(true);
    }

    /**
     * 给列表Adapter进行填充数据
     *
     * @param list 数据列表
     * @param isReplace 是否要替换数据
     */
    protected void setList(List list, boolean isReplace) {
        // Replacing happens even for an empty or null list, which clears the adapter. Appending is
        // skipped when ListHelper reports the list empty, so an empty later page leaves the
        // existing items unchanged.
        if (isReplace) {//如果是替换数据
            //刷新加载数据
            mBaseQuickAdapter.setNewData(list);
        } else if (ListHelper.isNotEmpty(list)) { //如果不是空数据
            //添加列表数据
            mBaseQuickAdapter.addData(list);
        }
        // The tip view is hidden once any item exists, but nothing here shows it again when the
        // count is zero.
        if (mBaseQuickAdapter.getItemCount() > 0) {
            ViewHelper.hideView(mTipView);
        }
        resetLoad();
    }
}

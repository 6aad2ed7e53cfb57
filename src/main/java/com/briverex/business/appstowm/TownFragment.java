/*
 * Shows the town list in a vertical RecyclerView and passes user actions to the presenter. The
 * first load and refresh call getList, load-more calls getNextPage, and the presenter sends rows
 * back through showList. A tap on the header opens the policy web page, and a tap on any other row
 * opens the detail page for that server item.
 */
package com.briverex.business.appstowm;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.WebRouter;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.TownMultiBean;
import com.briverex.constvalue.IAppUrlConst;
import com.briverex.core.CommonRecyclerViewFragment;

import java.util.List;

/**
 * 延安活动
 */
@Route(path = "/app/townFragment")
public class TownFragment extends CommonRecyclerViewFragment<TownContract.IPresenter>
        implements TownContract.IView, IMultiTypeConst, IAppUrlConst{
    /**
     * Created in initView and used by the click listener to look up tapped rows.
     */
    TownAdapter mAdapter;

    @Override
    public void initView() {
        super.initView();
        mAdapter = new TownAdapter();
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // When page zero returned data, position 0 holds the header row that the presenter
            // adds.
            TownMultiBean bean = mAdapter.getItem(position);
            // the header image opens the policy page
            if (bean.getItemType() == IMAGE){
                WebRouter.openWebView(getString(R.string.yananTown),
                        "https://m.service-portal.example//service/yananPolicy.html");
            }else {
                // The item id goes into the detail page's query string and is also passed on its
                // own to AppRouter.openTown.
                String url = String.format("https://m.service-portal.example/service/yananService_detail.html?id=%s",
                        String.valueOf(bean.getBean().getId()));
                AppRouter.openTown(getString(R.string.yananTown), url, String.valueOf(bean.getBean().getId()));
            }
                });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setAdapter(mAdapter);
        }

    @Override
    public void showList(List<TownMultiBean> list, boolean isOneLoad) {
        setList(list, isOneLoad);
    }

    @Override
    public void onRefresh() {
        getPresenter().getList();
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getNextPage();
    }

    @Override
    protected void initData() {
        // The first load goes through the refresh path, so it always starts at page zero.
        onRefresh();
    }
}

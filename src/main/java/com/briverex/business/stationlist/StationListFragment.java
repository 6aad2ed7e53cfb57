package com.briverex.business.stationlist;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.adapter.StationListMultiBean;
import com.briverex.bean.business.StationBean;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.library.util.DateHelper;

import java.util.Date;
import java.util.List;

/**
 * Stations of the park (PARK_ID extra, a String here) with their free seats on one day. The head
 * row picks the day; a station row books it on the pay page. A station named by the NAME extra is
 * listed first.
 */
@Route(path = "/station/stationListFragment")
public class StationListFragment extends CommonRecyclerViewFragment<StationListContract.IPresenter>
        implements StationListContract.IView, IRouterKeyConst {

    StationListAdapter mAdapter;
    String mParkId;
    String mName;
    /**
     * The day sent with the list request; "" until a day is picked, which means today.
     */
    String mTime = "";
    /**
     * The listed day as "yyyy-MM-dd": the server's today at first, then the picked day.
     */
    String mDay;

    @Override
    public void initView() {
        super.initView();
        mAdapter = new StationListAdapter();
        mAdapter.setISelectPick((bean, position) -> {
            mTime = bean.getDate();
            mDay = bean.getDate();
            mSwipeRefresh.setRefreshing(true);
            onRefresh();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.textViewButton) {
                book(mAdapter.getItem(position).getStationBean());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mParkId = getActivity().getIntent().getStringExtra(PARK_ID);
        mName = getActivity().getIntent().getStringExtra(NAME);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        getPresenter().getList(true, mTime, mParkId, mName);
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getList(false, mTime, mParkId, mName);
    }

    /**
     * The presenter has already removed the rows a refresh replaces, so the rows are appended
     * unless the list was empty. timeStamp is the server time when the head row was built.
     */
    @Override
    public void showList(List<StationListMultiBean> list, boolean isEmpty, long timeStamp) {
        if (timeStamp > 0 && mDay == null) {
            mDay = DateHelper.Date2String4yMd(new Date(timeStamp));
        }
        setList(list, isEmpty);
    }

    @Override
    public StationListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * A new booking has no bill number yet.
     */
    private void book(StationBean station) {
        if (AppInfo.getInstance().showLoginIfNot()) {
            return;
        }
        AppRouter.openStationConfirm(station.getId(), mDay, "", station.getUnitPrice());
    }
}

package com.briverex.business.parklist;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.adapter.ParkSide;
import com.briverex.eventbus.ParkEventBus;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.CommonSwipeRefresh;

import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择园区
 * Letter-indexed list of all parks, filtered by the toolbar search. The picked park becomes the
 * current park and is posted as a ParkEventBus carrying the tag of the page that opened this one.
 */
@Route(path = "/park/parkListFragment")
public class ParkListFragment extends BaseFragment<ParkListContract.IPresenter> implements ParkListContract.IView, IRouterKeyConst {

    @BindView(R.id.indexableLayout)
    IndexableLayout mSideView;
    @BindView(R.id.swipeRefresh)
    CommonSwipeRefresh mCommonRefresh;

    ParkListAdapter mAdapter;

    /**
     * Route of the page that asked for a park, sent back with the choice.
     */
    String mTag;

    @Override
    protected void initData() {
        getPresenter().getList(false);
        registerEventBus();
    }

    @Override
    public void initView() {
        mTag = getArguments().getString(PARK_NAME_TAG);
        mAdapter = new ParkListAdapter();
        mSideView.setAdapter(mAdapter);
        mAdapter.setOnItemContentClickListener((view, originalPosition, currentPosition, entity) -> onParkPick(entity));
        mCommonRefresh.setSwipeRefreshListener(() -> getPresenter().getList(true));
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_park_list;
    }

    @Override
    public void showList(List<ParkSide> list) {
        mAdapter.setDatas(list);
    }

    private void onParkPick(ParkSide parkSide) {
        // The park is stored first, so the subscribers already read the new park id.
        AppInfo.getInstance().setParkId(parkSide.getItem().getKey(), parkSide.getItem().getValue());
        EventBus.getDefault().post(new ParkEventBus(mTag, parkSide.getItem().getValue()));
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SearchEventBus searchEventBus) {
        // Only searches typed in this page's toolbar, which is tagged with this route.
        if ("/park/parkListFragment".equals(searchEventBus.getTag())) {
            getPresenter().search(searchEventBus.getKey());
        }
    }

    @Override
    public void stopLoadingView() {
        if (mCommonRefresh != null && mCommonRefresh.isRefreshing()) {
            mCommonRefresh.setRefreshing(false);
        }
    }
}

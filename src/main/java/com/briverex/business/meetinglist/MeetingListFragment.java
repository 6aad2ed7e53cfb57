package com.briverex.business.meetinglist;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.arouter.OrderRouter;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.MeetingMultiBean;
import com.briverex.bean.arouter.MeetingConfirm;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.util.OrderHelper;
import com.briverex.view.bottomview.BuildRoomBottomPickView;

import java.util.Date;
import java.util.List;

/**
 * Meeting rooms of the park (PARK_ID extra) for one day, with their free half-hour slots. The head
 * rows pick the day and a building and room; a room row books the picked slots on the confirm
 * page. A room named by the ROOM_NAME extra is listed first.
 */
@Route(path = "/order/meetingListFragment")
public class MeetingListFragment extends CommonRecyclerViewFragment<MeetingListContract.IPresenter>
        implements MeetingListContract.IView, IRouterKeyConst, IMultiTypeConst {

    MeetingListAdapter mAdapter;
    BuildRoomBottomPickView mBuildRoomView;
    Dialog mBuildRoomDialog;
    MeetingMultiBean mBuildItem;
    String mRoomName;
    long mParkId;
    /**
     * "" means today; a picked day is sent as "yyyy-MM-dd 00:00:00", the form the presenter
     * compares with today.
     */
    String mDate = "";
    /**
     * 0 lists every building and room.
     */
    int mBuildId = 0;
    int mRoomId = 0;

    @Override
    public void initView() {
        super.initView();
        mAdapter = new MeetingListAdapter();
        mAdapter.setISelectPick((bean, position) -> {
            mDate = bean.getDate() + " 00:00:00";
            mSwipeRefresh.setRefreshing(true);
            onRefresh();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getItem(position).getItemType() == SUB_TITLE) {
                showBuildRoom(mAdapter.getItem(position));
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.textViewButton) {
                book(mAdapter.getItem(position));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mRoomName = getActivity().getIntent().getStringExtra(ROOM_NAME);
        mParkId = getActivity().getIntent().getLongExtra(PARK_ID, 0);
        // The presenter builds its rows against the adapter, so it needs it before the first load.
        getPresenter().setAdapter(mAdapter);
        getPresenter().initData(mRoomName, mParkId, mDate);
    }

    @Override
    protected void onRefresh() {
        getPresenter().getNextPage(mBuildId, mRoomId, mDate, true, mRoomName, mParkId);
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getNextPage(mBuildId, mRoomId, mDate, false, mRoomName, mParkId);
    }

    /**
     * The presenter has already removed the rows a refresh replaces, so the rows are appended
     * unless the list was empty.
     */
    @Override
    public void showList(List<MeetingMultiBean> list, boolean noMore) {
        setList(list, noMore);
    }

    /**
     * The picker is built once from the buildings of the head row; OK filters the list by the
     * picked building and room and shows them in that row.
     */
    private void showBuildRoom(MeetingMultiBean item) {
        if (ListHelper.isEmpty(item.getBuildingBeenList())) {
            return;
        }
        mBuildItem = item;
        if (mBuildRoomDialog == null) {
            mBuildRoomView = new BuildRoomBottomPickView(getActivity());
            mBuildRoomView.setData(item.getBuildingBeenList());
            mBuildRoomDialog = DialogHelper.showBottomCustomDialog(getActivity(), mBuildRoomView);
            mBuildRoomView.setClick(v -> {
                mBuildRoomDialog.dismiss();
                mBuildId = mBuildRoomView.getSelectBuildingId();
                mRoomId = mBuildRoomView.getSelectRoomId();
                mBuildItem.setBuildingTitle(mBuildRoomView.getBuildingRoomName());
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mBuildItem));
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }, v -> mBuildRoomDialog.dismiss());
        } else {
            mBuildRoomDialog.show();
        }
    }

    /**
     * The picked slots are "H:mm" times of the listed day.
     */
    private void book(MeetingMultiBean item) {
        if (AppInfo.getInstance().showLoginIfNot()) {
            return;
        }
        String day = StringHelper.isEmpty(mDate) ? DateHelper.Date2String4yMd(new Date()) : DateHelper.string2Md(mDate);
        Date start = DateHelper.string2Data4Full(day + " " + item.getStartTime() + ":00");
        Date end = DateHelper.string2Data4Full(day + " " + item.getEndTime() + ":00");
        MeetingConfirm meetingConfirm = new MeetingConfirm();
        meetingConfirm.setRoomId(item.getMeetRoomBean().getId());
        meetingConfirm.setCoverUrl(item.getMeetRoomBean().getPictureUrl());
        meetingConfirm.setBuildingRoomName(item.getMeetRoomBean().getName());
        meetingConfirm.setStartTime(start);
        meetingConfirm.setEndTime(end);
        meetingConfirm.setUseTime(OrderHelper.formatUseCount(start, end));
        meetingConfirm.setUnivalent(item.getMeetRoomBean().getUnivalence());
        meetingConfirm.setToolFee(item.getFee());
        OrderRouter.openMeetingConfirm(meetingConfirm);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBuildRoomView != null) {
            mBuildRoomView.onDestroyView();
        }
    }
}

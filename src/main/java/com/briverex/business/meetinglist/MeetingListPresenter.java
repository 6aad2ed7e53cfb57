/*
 * Loads a park's meeting rooms and turns them into rows for a multi-type list adapter, each room
 * carrying a day grid of half-hour slots from 8:00 to 23:00. initData fetches the first page
 * together with the building list, and getNextPage fetches further or re-filtered pages. Both pass
 * the response through handleRequest and then handleShow. setAdapter must be called before any
 * load, because handleRequest and the error paths read and edit the adapter's data. mPage,
 * mBuildId, mRoomId and mDate hold the current query, and a change in any filter restarts at page
 * zero.
 */
package com.briverex.business.meetinglist;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.MeetingMultiBean;
import com.briverex.bean.business.BuildingBean;
import com.briverex.bean.business.meeting.MeetingRoomBean;
import com.briverex.bean.request.BuildingBeanRequest;
import com.briverex.bean.request.MeetingBeanRequest;
import com.briverex.bean.response.ResponseBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.ParkModel;
import com.briverex.view.timepick.TimeInfoMultiEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MeetingListPresenter extends WisdomPresenter implements MeetingListContract.IPresenter, IMultiTypeConst {

    MeetingListAdapter mAdapter;
    MeetingListContract.IView mIView;
    /**
     * These hold the last building, room and date filters sent by getNextPage, and comparing
     * against them decides whether a request starts over at page zero; initData always queries
     * with 0 for both ids.
     */
    int mRoomId = 0;
    int mBuildId = 0;
    String mDate = "";

    public MeetingListPresenter(@NonNull MeetingListContract.IView baseView) {
        super(baseView);
        this.mIView = baseView;
    }

    @Override
    public void setAdapter(MeetingListAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }


    /**
     * Always fetches page zero with building and room 0, zipping it with the building list so both
     * arrive together. A missing building response leaves buildingBeanList null, and that null
     * goes into the header row. Errors are reported as first-page failures while mPage is still 0.
     */
    @Override
    public void initData(String roomName, long parkId, String date) {
        mDate = date;
        mPage = 0;
        addDisposable(Observable.zip(
                ParkModel.getInstance().getMeetingRoomList(mPage, 0, 0, mDate, parkId),
                ParkModel.getInstance().getBuildingList(parkId),
                new BiFunction<RxCacheResult<ResponseBean<MeetingBeanRequest>>, RxCacheResult<ResponseBean<BuildingBeanRequest>>, CallBackZip>() {
                    @Override
                    public CallBackZip apply(RxCacheResult<ResponseBean<MeetingBeanRequest>> t1, RxCacheResult<ResponseBean<BuildingBeanRequest>> t2) throws Exception {
                        CallBackZip callBackZip = new CallBackZip();
                        callBackZip.meetingBeanRequest = getResponseBean(t1);
                        BuildingBeanRequest buildingBeanRequest = getResponseBean(t2);
                        if (buildingBeanRequest != null) {
                            callBackZip.buildingBeanList = buildingBeanRequest.getBuilinglist();
                        }
                        return callBackZip;
                    }
                })
                .compose(request())
                .flatMap((Function<CallBackZip, ObservableSource<MeetingCallBack>>) callBackZip -> {
                    MeetingCallBack meetingCallBack = new MeetingCallBack();
                    meetingCallBack.list = handleRequest(callBackZip.meetingBeanRequest, callBackZip.buildingBeanList, roomName);
                    meetingCallBack.size = callBackZip.meetingBeanRequest == null ? 0 : ListHelper.getListSize(callBackZip.meetingBeanRequest.getMeetRoomlist());
                    return Observable.just(meetingCallBack);
                })
                .subscribe(back -> handleShow(back.list, back.size),
                        throwable -> handleError(throwable, mIView, true, mPage == 0)));
    }

    @Override
    public void getNextPage(int buildId, int roomId, String date, boolean refresh, String roomName, long parkId) {
        // An explicit refresh, or any change in building, room or date, resets to page zero and
        // stores the new filters; otherwise mPage is requested as it stands.
        if (refresh || mRoomId != roomId || buildId != mBuildId || !StringHelper.sameStringNull(mDate, date)) {
            mPage = 0;
            mRoomId = roomId;
            mBuildId = buildId;
            mDate = date;
        }
        addDisposable(ParkModel.getInstance().getMeetingRoomList(mPage, mBuildId, mRoomId, mDate, parkId)
                .compose(request())
                .flatMap(new Function<RxCacheResult<ResponseBean<MeetingBeanRequest>>, ObservableSource<MeetingCallBack>>() {
                    @Override
                    public ObservableSource<MeetingCallBack> apply(RxCacheResult<ResponseBean<MeetingBeanRequest>> responseBeanRxCacheResult) throws Exception {
                        MeetingCallBack meetingCallBack = new MeetingCallBack();
                        MeetingBeanRequest request = getResponseBean(responseBeanRxCacheResult);
                        // No building list is passed here, so header rows built on this path carry
                        // a null building list.
                        meetingCallBack.list = handleRequest(request, null, roomName);
                        meetingCallBack.size = request == null ? 0 : ListHelper.getListSize(request.getMeetRoomlist());
                        return Observable.just(meetingCallBack);
                    }
                })
                .subscribe(callBack -> handleShow(callBack.list, callBack.size),
                        throwable -> handleError(throwable, mIView, true, mPage == 0 && ListHelper.isEmpty(mAdapter.getData()))));
    }

    /**
     * Holds the slot list for one room, plus index, which is the scroll position just before the
     * first hour still ahead; index stays -1 when no hour is ahead or the date isn't today.
     */
    public class TimeBack {
        List<TimeInfoMultiEntity> times;
        int index = -1;
    }

    /**
     * Builds 32 entries: a leading blank, two per hour for 8 to 22 (:00 then :30), then a closing
     * 23 entry, so hour h's :00 slot sits at 2*(h-8)+1. Each call returns a new list, so rooms
     * never share slot objects.
     */
    private TimeBack getTimeList(long time) {
        TimeBack timeBack = new TimeBack();
        Calendar nowDay = null;

        // Passed slots are marked only when the query date is empty or falls on the same day as
        // time.
        if (StringHelper.isEmpty(mDate) || DateHelper.isSameDay(DateHelper.string2Data4Full(mDate), new Date(time))) {  //只有查询当天和为传递日期的时候，才显示当前时间点
            nowDay = Calendar.getInstance();
            nowDay.setTime(new Date(time));
        }
        timeBack.times = Lists.newArrayList();
        TimeInfoMultiEntity zero = new TimeInfoMultiEntity();
        timeBack.times.add(zero);

        for (int i = 0; i < 15; i++) {
            boolean zdBook = false;
            boolean bdBook = false;
            int runTime = 8 + i;

            if (nowDay != null) {
                int hour = nowDay.get(Calendar.HOUR_OF_DAY);
                // Example at 10:15: hours 8 and 9 mark both halves booked, hour 10 marks only :00,
                // and hour 11, the first later hour, sets index to 6, the position of the 10:30
                // slot just before 11:00.
                if (hour >= runTime) {//判断是否需要预定的逻辑
                    zdBook = true;
                    bdBook = true;
                    if (hour == runTime && nowDay.get(Calendar.MINUTE) < 30) {
                        bdBook = false;
                    }
                } else if (timeBack.index < 0) {//首次定位自动滚动的位置
                    timeBack.index = 2 * i;
                }
            }
            TimeInfoMultiEntity timeInfoMultiEntity = new TimeInfoMultiEntity();
            timeInfoMultiEntity.setTime(runTime);
            timeBack.times.add(timeInfoMultiEntity);
            timeInfoMultiEntity.setBook(zdBook);
            timeInfoMultiEntity = new TimeInfoMultiEntity();
            timeInfoMultiEntity.setTime(runTime);
            timeInfoMultiEntity.setMinuter(30);
            timeInfoMultiEntity.setBook(bdBook);
            timeBack.times.add(timeInfoMultiEntity);
        }
        zero = new TimeInfoMultiEntity();
        zero.setBook(false);
        zero.setTime(23);
        timeBack.times.add(zero);

        return timeBack;
    }


    /**
     * Returns only the new rows to show, and as a side effect removes stale rows straight from the
     * adapter. It reads mPage, so the page number must still be the one just requested.
     */
    private List<MeetingMultiBean> handleRequest(MeetingBeanRequest meetingBeanRequest, List<BuildingBean> buildingBeanList, String roomName) {
        List<MeetingMultiBean> list = Lists.newArrayList();
        boolean isNew = mPage == 0;
        int adapterSize = ListHelper.getListSize(mAdapter.getData());
        if (meetingBeanRequest != null) {
            // The header rows (server time and building list) are added only when the adapter held
            // nothing before the cleanup below.
            if (adapterSize <= 0) {
                list.add(new MeetingMultiBean(meetingBeanRequest.getNowtime()));
                list.add(new MeetingMultiBean(buildingBeanList, 0));
            }
            // drop error items, and on a first page also the previous search items
            for (int i = 0; i < ListHelper.getListSize(mAdapter.getData()); i++) {
                if (mAdapter.getItem(i).getItemType() == EMPTY
                        || (isNew && mAdapter.getItem(i).getItemType() == ITEM)) {
                    mAdapter.remove(i);
                    i--;
                }
            }

            // An empty page yields a single no-argument MeetingMultiBean in place of rooms.
            if (ListHelper.isEmpty(meetingBeanRequest.getMeetRoomlist())) {
                list.add(new MeetingMultiBean());
            } else {
                Stream.of(meetingBeanRequest.getMeetRoomlist())
                        .forEach(meetingRoomBean -> {
                            // A fresh slot list is built per room because booked slots are written
                            // into it below.
                            TimeBack timeBack = getTimeList(meetingBeanRequest.getNowtime());
                            meetingRoomBean.setTimeInfoMultiEntities(timeBack.times);
                            MeetingMultiBean meetingMultiBean = new MeetingMultiBean(meetingRoomBean);
                            meetingMultiBean.setScrollIndex(timeBack.index);
                            boolean isAdd = false;
                            // On a first page the room named roomName is inserted before the first
                            // room already in list, so it moves ahead of the rooms before it. If
                            // no room is in list yet, it is simply appended.
                            if (isNew && StringHelper.sameString(meetingRoomBean.getName(), roomName)) {//本地搜索会议室时候需要对列表进行重组
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getItemType() == ITEM) {
                                        list.add(i, meetingMultiBean);
                                        isAdd = true;
                                        break;
                                    }
                                }
                            }

                            if (!isAdd) {
                                list.add(meetingMultiBean);
                            }
                            if (!ListHelper.isEmpty(meetingRoomBean.getOrdertime())) {
                                Stream.of(meetingRoomBean.getOrdertime()).forEach(orderTime -> {
                                    Calendar calendar = Calendar.getInstance();//创建一个日历实例
                                    calendar.setTimeInMillis(orderTime.getBeginTime());
                                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                    int minuter = calendar.get(Calendar.MINUTE);
                                    // Marks one slot for each whole 30 of duration, starting at
                                    // the start slot. Example: begin 9:30 with duration 90 gives
                                    // startIndex 4 and count30 3, booking 9:30, 10:00 and 10:30.
                                    // Start minutes other than exactly 30 begin at that hour's :00
                                    // slot, and indices that ListHelper.isInList rejects are
                                    // skipped.
                                    int count30 = orderTime.getDuration() / 30;
                                    int startIndex = (hour - 8) * 2 + 1;
                                    if (minuter == 30) {
                                        startIndex++;
                                    }
                                    for (int i = 0; i < count30; i++) {
                                        if (ListHelper.isInList(meetingRoomBean.getTimeInfoMultiEntities(), startIndex + i)) {
                                            TimeInfoMultiEntity timeInfoMultiEntity = meetingRoomBean.getTimeInfoMultiEntities().get(startIndex + i);
                                            timeInfoMultiEntity.setBook(true);
                                        }
                                    }
                                });
                            }
                        });
            }
        }
        return list;
    }

    /**
     * isEmpty is read before showList adds rows, which tells the view whether these are its first
     * rows.
     */
    private void handleShow(List<MeetingMultiBean> list, int size) {
        boolean isEmpty = ListHelper.getListSize(mAdapter.getData()) == 0;
        mIView.showList(list, isEmpty);
        mIView.stopLoadingView();
        // size counts the rooms returned by the server for this page, not the rows built from
        // them.
        if (size == 0) {
            size = 1;//使没有数据的列表依旧可以加载
        }
        handleLoadMoreStatus(mIView, size, false);
    }

    /**
     * Carries both zipped responses into the flatMap; either field stays null when its response
     * yields no bean.
     */
    public class CallBackZip {
        MeetingBeanRequest meetingBeanRequest;
        List<BuildingBean> buildingBeanList;
    }

    /**
     * Holds the rows to show plus the raw room count that handleShow uses for the load-more
     * status.
     */
    public class MeetingCallBack {
        List<MeetingMultiBean> list;
        int size;
    }
}

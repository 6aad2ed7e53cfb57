/*
 * Drives the meeting-room booking confirmation screen. Each method starts one request from
 * ParkModel or OrderModel, subscribes to it, passes the subscription to addDisposable and reports
 * the outcome to mIView. getMeetingNewOrder chains order creation into the pay-info lookup, so the
 * view gets payment data for the new bill in one step. Failures go to handleError; for booking and
 * pay info the view is first told with false or null.
 */
package com.briverex.business.ordermeetingconfirm;

import com.briverex.bean.business.AddOrderBean;
import com.briverex.bean.business.meeting.MeetingRoomInfo;
import com.briverex.bean.business.pay.PayBean;
import com.briverex.bean.response.ResponseBean;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.model.OrderModel;
import com.briverex.model.ParkModel;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * @describe 订单预约会议室确认
 */
public class MeetingConfirmPresenter extends WisdomPresenter implements MeetingConfirmContract.IPresenter {

    /**
     * Typed reference to the same view handed to the base class, used by every callback here.
     */
    MeetingConfirmContract.IView mIView;

    public MeetingConfirmPresenter(@NonNull MeetingConfirmContract.IView baseView) {
        super(baseView);
        this.mIView = baseView;
    }

    @Override
    public void bookRoom(long mID, String mStartDate, String mEndDate) {
        addDisposable(ParkModel.getInstance().getMeetingNewOrder(mID, mStartDate, mEndDate)
                .compose(this.<RxCacheResult<ResponseBean<AddOrderBean>>>request())
                .subscribe(response -> {
                            // Any emitted response counts as a successful booking; the returned
                            // AddOrderBean is not read, so no bill number reaches the view from
                            // this path.
                            mIView.showBooking(true);
                        }, throwable -> {
                            mIView.showBooking(false);
                            handleError(throwable, mIView, false, false);
                        }
                )
        );
    }


    @Override
    public void getOrderPayInfo(String mID) {
        addDisposable(OrderModel.getInstance().getPayInfo(mID)
                .compose(this.<RxCacheResult<ResponseQuery<PayBean>>>request())
                .subscribe(response -> {
                    mIView.showPayInfo(getResponseQuery(response));
                }, throwable -> {
                    mIView.showPayInfo(null);
                    handleError(throwable, mIView, true, false);
                })
        );
    }

    @Override
    public void getRoomInfo(long mID, String mOAID) {
        // The numeric room id is sent as text, e.g. 42 becomes "42", together with the OA id.
        addDisposable(ParkModel.getInstance().getMeetingInfo(String.valueOf(mID), mOAID)
                .compose(this.<RxCacheResult<ResponseQuery<MeetingRoomInfo>>>request())
                .subscribe(
                        result -> {
                            mIView.showRoomInfo(getResponseQuery(result));
                        }, throwable -> {
                            // Unlike the pay-info paths, the view gets no empty callback on
                            // failure here beyond what handleError does.
                            handleError(throwable, mIView, true, false);
                        }
                )
        );
    }

    @Override
    public void getMeetingNewOrder(long mID, String mStartDate, String mEndDate) {
        addDisposable(
                ParkModel.getInstance().getMeetingNewOrder(mID, mStartDate, mEndDate)
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Function<RxCacheResult<ResponseBean<AddOrderBean>>, ObservableSource<RxCacheResult<ResponseQuery<PayBean>>>>() {
                            @Override
                            public ObservableSource<RxCacheResult<ResponseQuery<PayBean>>> apply(RxCacheResult<ResponseBean<AddOrderBean>> responseQueryRxCacheResult) throws Exception {
                                // The bill number of the new order links the two requests; an
                                // exception thrown here, such as from a null bean, is routed by
                                // RxJava to the error callback below.
                                AddOrderBean orderBean = getResponseBean(responseQueryRxCacheResult);
                                return OrderModel.getInstance().getPayInfo(orderBean.getBillNo());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseBeanRxCacheResult -> {
                            mIView.showPayInfo(getResponseQuery(responseBeanRxCacheResult));
                        }, throwable -> {
                            mIView.showPayInfo(null);
                            handleError(throwable, mIView, true, false);
                        })
        );
    }
}

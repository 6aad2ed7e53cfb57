/*
 * Runs the station payment requests for the view given to the constructor. The paid path chains
 * two network calls: the station pay request returns an order whose bill number feeds the order
 * pay-info request, and that result goes to showPay. The free path sends only the station request
 * and then calls showSuccess. Each subscription is handed to addDisposable, and failures in either
 * path go to handleError.
 */
package com.briverex.business.stationpay;

import com.briverex.bean.business.AddOrderBean;
import com.briverex.bean.business.pay.PayBean;
import com.briverex.bean.response.ResponseBean;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.model.OrderModel;
import com.briverex.model.ParkModel;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class StationPayPresenter extends WisdomPresenter implements StationPayContract.IPresenter {
    /**
     * Kept as the contract type so the callbacks can call showPay and showSuccess without casting.
     */
    StationPayContract.IView mIView;

    public StationPayPresenter(StationPayContract.IView baseView) {
        super(baseView);
        this.mIView = baseView;
    }

    @Override
    public void getPayInfo(String stationId, String day, String count, String payType, String totalPrice, String billNo) {
        // Work starts on the io scheduler, and the outer result is unwrapped inside flatMap, so
        // the second request starts only after the first one emits.
        addDisposable(ParkModel.getInstance().getStationPayInfo(stationId, day, count, payType, totalPrice, billNo)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<RxCacheResult<ResponseBean<AddOrderBean>>, ObservableSource<RxCacheResult<ResponseQuery<PayBean>>>>() {
                    @Override
                    public ObservableSource<RxCacheResult<ResponseQuery<PayBean>>> apply(RxCacheResult<ResponseBean<AddOrderBean>> responseQueryRxCacheResult) throws Exception {
                        // The bill number for the second call comes from the created order, not
                        // from the billNo argument.
                        AddOrderBean addOrderBean = getResponseBean(responseQueryRxCacheResult);
                        return OrderModel.getInstance().getPayInfo(addOrderBean.getBillNo());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The subscriber is a raw Consumer, so the item is cast back to
                        // RxCacheResult and its query payload to PayBean.
                        RxCacheResult request = (RxCacheResult) o;
                        // payType and totalPrice pass through from the arguments unchanged.
                        mIView.showPay((PayBean) getResponseQuery(request),payType,totalPrice);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Errors from either network call, or from the casts above, arrive here.
                        handleError((Throwable) o, mIView, true, false);
                    }
                }));
    }

    @Override
    public void getPayInfo4Free(String stationId, String day, String count, String payType, String totalPrice, String billNo) {
        // Uses the shared request() transformer instead of explicit schedulers.
        addDisposable(ParkModel.getInstance().getStationPayInfo(stationId, day, count, payType, totalPrice, billNo).compose(request())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The emitted value is never read; each success emission simply
                                // triggers showSuccess.
                                mIView.showSuccess();
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleError((Throwable) o, mIView, true, false);
                            }
                        }));
    }
}

/*
 * Loads one order's detail and turns it into a flat list of row beans for a multi-type list. It
 * also deletes the order and fetches its pay info, and hands each result to the view. handle
 * builds the rows and always appends one extra bean that carries the raw OrderDetailBean.
 * getDetail's success callback removes that bean before calling showDetail. Every subscription
 * goes through addDisposable, and every failure goes through handleError.
 */
package com.briverex.business.printdetail;

import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.OrderHeadBean;
import com.briverex.bean.adapter.PrintDetailMultiBean;
import com.briverex.bean.business.order.OrderDetailBean;
import com.briverex.bean.business.pay.PayBean;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.ListHelper;
import com.briverex.model.OrderModel;
import com.briverex.util.OrderHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PrintDetailPresenter extends WisdomPresenter implements PrintDetailContact.IPresenter, IMultiTypeConst, IBusinessConst {
    /**
     * View that receives every result and error; it is the same object passed to the superclass
     * constructor.
     */
    PrintDetailContact.IView mIView;

    public PrintDetailPresenter(PrintDetailContact.IView IView) {
        super(IView);
        mIView = IView;
    }

    @Override
    public void getDetail(String orderId) {
        // The row list is built inside flatMap, upstream of observeOn, so handle runs before the
        // switch to the main thread; only the view calls run on the main thread.
        addDisposable(OrderModel.getInstance().getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<RxCacheResult<ResponseQuery<OrderDetailBean>>, ObservableSource<List<PrintDetailMultiBean>>>() {
                    @Override
                    public ObservableSource<List<PrintDetailMultiBean>> apply(RxCacheResult<ResponseQuery<OrderDetailBean>> responseQueryRxCacheResult) throws Exception {
                        // getResponseQuery unwraps the cached response to the OrderDetailBean,
                        // which handle also accepts as null.
                        return Observable.just(PrintDetailPresenter.this.handle(getResponseQuery(responseQueryRxCacheResult)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PrintDetailMultiBean>>() {
                    @Override
                    public void accept(List<PrintDetailMultiBean> printDetailMultiBeans) throws Exception {
                        // the last item only carries the order bean
                        OrderDetailBean ben = printDetailMultiBeans.get(printDetailMultiBeans.size() - 1).getOrderDetailBean();
                        // Removing the trailing bean leaves only display rows for the view. For
                        // example, when handle gets a null bean it returns a one-element list, so
                        // ben is null and the view receives an empty list.
                        printDetailMultiBeans.remove(printDetailMultiBeans.size() - 1);
                        mIView.showDetail(printDetailMultiBeans, ben);
                        mIView.stopLoadingView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // stopLoadingView is only called on success, so on failure handleError is
                        // left to deal with the loading state.
                        handleError(throwable, mIView, true, true);
                    }
                }));

    }

    @Override
    public void delOrder(String orderId) {
        // Unlike getDetail, scheduling comes from the shared request() transformer, and the
        // response body is ignored; any successful emission counts as a deletion.
        addDisposable(OrderModel.getInstance().delOrder(orderId)
                .compose(this.request())
                .subscribe(new Consumer<RxCacheResult>() {
                    @Override
                    public void accept(RxCacheResult responseBeanRxCacheResult) throws Exception {
                        mIView.showDelSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable, mIView, true, false);
                    }
                }));
    }

    @Override
    public void getOrderPayInfo(String orderId) {
        addDisposable(OrderModel.getInstance().getPayInfo(orderId)
                .compose(this.request())
                .subscribe(new Consumer<RxCacheResult<ResponseQuery<PayBean>>>() {
                    @Override
                    public void accept(RxCacheResult<ResponseQuery<PayBean>> responseQueryRxCacheResult) throws Exception {
                        mIView.showPayInfo(getResponseQuery(responseQueryRxCacheResult));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is sent null before the error is handled, so it gets a
                        // showPayInfo call whether the request succeeds or fails.
                        mIView.showPayInfo(null);
                        handleError(throwable, mIView, true, false);
                    }
                }));
    }

    /**
     * Appends rows in display order: the status head, the order number with its status text, then
     * the order section. After that come the printer section if present, then one block per task,
     * and finally the bean carrying the order. Two-string beans pair a label resource with its
     * value.
     */
    private List<PrintDetailMultiBean> handle(OrderDetailBean bean) {
        List<PrintDetailMultiBean> list = Lists.newArrayList();

        if (bean != null) {
            OrderHeadBean headBean = OrderHelper.getStatusString(bean.getOrderStatus());
            list.add(new PrintDetailMultiBean(headBean));
            list.add(new PrintDetailMultiBean(11, getResources().getString(R.string.orderNumber, bean.getBillNo()), getString(headBean.getStatusDesResId())));
            list.add(new PrintDetailMultiBean());
            list.add(new PrintDetailMultiBean(getString(R.string.orderInfo)));
            list.add(new PrintDetailMultiBean(getString(R.string.orderTime), bean.getCreateOrderTime()));
            list.add(new PrintDetailMultiBean(getString(R.string.printDetailOrderCopyCoun), getResources().getString(R.string.pageCount, bean.getPrintNum())));
            // Print type 1 (print) adds a status row only for order status 3 or 2, then a fee row.
            // Type 2 adds a second copy-count row and a copy fee, and type 3 adds only a scan fee.
            // Any other type adds no fee row.
            if (bean.getPrintType() == 1) {
                //如果打印则展示
                if (bean.getOrderStatus() == 3) {
                    list.add(new PrintDetailMultiBean(getString(R.string.printDetailOrderPrintStatu), getString(R.string.allDoon)));
                } else if (bean.getOrderStatus() == 2) {
                    PrintDetailMultiBean printing = new PrintDetailMultiBean(getString(R.string.printDetailOrderPrintStatu), getString(R.string.printing));
                    // Only the in-progress status row gets a custom color; the completed row keeps
                    // the bean's default.
                    printing.setColor(getResources().getColor(R.color.blue_00AAEE));
                    list.add(printing);
                }
                list.add(new PrintDetailMultiBean(getString(R.string.printDetailOrderFee), bean.getTotalFee()));
            } else if (bean.getPrintType() == 2) {
                list.add(new PrintDetailMultiBean(getString(R.string.printDetailOrderCopyCoun), getResources().getString(R.string.printCopyCounts, bean.getPrintNum(), bean.getPageNum())));
                list.add(new PrintDetailMultiBean(getString(R.string.printDetailOrderCopyFee), bean.getTotalFee()));
            } else if (bean.getPrintType() == 3) {
                //扫描只有金额
                list.add(new PrintDetailMultiBean(getString(R.string.printDetailOrderScanFee), bean.getTotalFee()));
            }

            // The printer name and address rows appear only when the order has print info; without
            // it the section is skipped entirely.
            if (bean != null && bean.getPrintInfo() != null) {
                list.add(new PrintDetailMultiBean());
                list.add(new PrintDetailMultiBean(getString(R.string.printDetailOrderCopyPcName), bean.getPrintInfo().getPrintName()));
                list.add(new PrintDetailMultiBean(getString(R.string.printDetailOrderCopyPcLocation), bean.getPrintInfo().getPrintAddress()));
            }

            if (bean != null) {
                // Each task opens with a no-argument bean and a title. With one task the title is
                // unnumbered; with three tasks the titles use i + 1, giving 1, 2 and 3.
                int size = ListHelper.getListSize(bean.getTaskInfo());
                for (int i = 0; i < size; i++) {
                    OrderDetailBean.PrintTaskInfo taskInfo = bean.getTaskInfo().get(i);
                    list.add(new PrintDetailMultiBean());
                    if (bean.getPrintType() == 1) {
                        PrintDetailMultiBean printInfoTitle;
                        if (size == 1) {
                            printInfoTitle = new PrintDetailMultiBean(getString(R.string.printInfoTitle));
                        } else {
                            printInfoTitle = new PrintDetailMultiBean(getResources().getString(R.string.printInfoTitleNum, i + 1));
                        }
                        // A task print status of 2 selects the finished subtitle; any other value
                        // selects the not-printed subtitle.
                        printInfoTitle.setInfo(taskInfo.getPrintStatus() == 2 ? getString(R.string.printFinishInSubTitle) : getString(R.string.printNoneInSubTitle));
                        printInfoTitle.setColor(getResources().getColor(R.color.orange_F6A31A));
                        list.add(printInfoTitle);
                        list.add(new PrintDetailMultiBean(getString(R.string.printInfoTask), taskInfo.getDocName()));
                        list.add(new PrintDetailMultiBean(getString(R.string.printInfoTaskCount), getResources().getString(R.string.pageCount, taskInfo.getPrintNum())));
                        list.add(new PrintDetailMultiBean(getString(R.string.printInfoTaskType), getPageColor(taskInfo.getColor())));
                    } else if (bean.getPrintType() == 2) {
                        if (size == 1) {
                            list.add(new PrintDetailMultiBean(getString(R.string.copyInfoTitle)));
                        } else {
                            list.add(new PrintDetailMultiBean(getResources().getString(R.string.copyInfoTitleNum, i + 1)));
                        }
                        list.add(new PrintDetailMultiBean(getString(R.string.copyCountTitle), getResources().getString(R.string.pageCount, taskInfo.getPrintNum())));
                        list.add(new PrintDetailMultiBean(getString(R.string.copyType), getPageColor(taskInfo.getColor())));
                    } else if (bean.getPrintType() == 3) {
                        if (size == 1) {
                            list.add(new PrintDetailMultiBean(getString(R.string.scanInfoTitle)));
                        } else {
                            list.add(new PrintDetailMultiBean(getResources().getString(R.string.scanInfoTitleNum, i + 1)));
                        }
                        list.add(new PrintDetailMultiBean(getString(R.string.scanCountTitle), getResources().getString(R.string.pageCount, taskInfo.getPrintNum())));
                        list.add(new PrintDetailMultiBean(getString(R.string.scanType), getPageColor(taskInfo.getColor())));
                    }


                    // These two page rows are added for every task, whatever the print type,
                    // including types outside 1 to 3.
                    list.add(new PrintDetailMultiBean(getString(R.string.printInfoTaskPageType), taskInfo.getPageType()));
                    list.add(new PrintDetailMultiBean(getString(R.string.printInfoTaskPageTypeSign), getPageType(taskInfo.getDoublePrint())));

                }

            }
        }


        // This bean is appended even when bean is null, so the list is never empty; getDetail
        // depends on it being the last element.
        list.add(new PrintDetailMultiBean(bean));
        return list;
    }

    /**
     * A doublePrint value of 1 maps to the single-sided string, and every other value maps to
     * double-sided.
     */
    private String getPageType(int status) {
        return status == 1 ? getString(R.string.printSignPageType) : getString(R.string.printDoublePageType);
    }

    /**
     * A color value of 1 maps to black-and-white, and every other value maps to color.
     */
    private String getPageColor(int status) {
        return status == 1 ? getString(R.string.printBlack) : getString(R.string.printColor);
    }
}

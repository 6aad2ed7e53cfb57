/*
 * Loads one order's detail and turns it into the row list the detail adapter renders; it also
 * sends delete requests. mType, given at construction, selects how the header's booking time,
 * count and unit price are formatted. handleRequest appends rows in a fixed order: the header, an
 * argument-less row, the order info title and the order time. Then come an optional pay type row,
 * a cancel tip when status is 1, and a refund block when status is 5.
 */
package com.briverex.business.orderdetail;

import android.content.res.Resources;

import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.bean.adapter.OrderDetailMultiBean;
import com.briverex.bean.business.order.OrderDetailBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.BaseApplication;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.MatchHelper;
import com.briverex.library.util.NumberHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.OrderModel;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class OrderDetailPresenter extends WisdomPresenter implements OrderDetailContract.IPresenter, IBusinessConst
{

    OrderDetailContract.IView mIView;
    /**
     * Only 1 and 3 are checked. Any other value leaves the header's time, count and unit price
     * unset.
     */
    int mType;

    public OrderDetailPresenter(@NonNull OrderDetailContract.IView baseView, int type) {
        super(baseView);
        mIView = baseView;
        mType = type;
    }

    @Override
    public void getDetail(String billNo) {
        addDisposable(OrderModel.getInstance()
                .getOrderDetail(billNo)
                .compose(request())
                .subscribe(response -> {
                            // The response is unwrapped by getResponseQuery; a null result takes
                            // the empty-view branch of handleRequest.
                            handleRequest(getResponseQuery(response));
                        }
                        , throwable -> handleError(throwable, mIView, true, false)));
    }

    @Override
    public void delOrder(String billNo) {
        addDisposable(OrderModel.getInstance()
                .delOrder(billNo)
                .compose(request())
                .subscribe(response -> {
                            mIView.showDelSuccess();
                        }
                        , throwable -> handleError(throwable, mIView, true, false)));
    }

    /**
     * description ： 处理列表
     */
    private void handleRequest(OrderDetailBean bean) {
        if (bean != null)
        {
            List<OrderDetailMultiBean> list = Lists.newArrayList();
            OrderDetailMultiBean head = new OrderDetailMultiBean(bean);
            if (mType == 1)
            {
                // For type 1, the booking time is the order date and time joined by a space, the
                // count is the raw time count, and the unit price is the price in payYan.
                head.setHeadBookTime(getResources().getString(R.string.bookTimeStr, StringHelper.formatString(bean.getOrderDate().concat(" ").concat(bean.getOrderTime()))));
                head.setHeadCount(bean.getTimeCount());
                head.setHeadUnivalent(getResources().getString(R.string.payYan, bean.getPrice()));
            }
            else if (mType == 3)
            {
                // For type 3, the begin time goes through DateHelper.string2Md, the count goes
                // into bookStationCount, and the price goes into bookStationDay.
                head.setHeadBookTime(getResources().getString(R.string.bookTimeStr, DateHelper.string2Md(bean.getBeginTime())));
                head.setHeadCount(getResources().getString(R.string.bookStationCount, bean.getCount()));
                head.setHeadUnivalent(getResources().getString(R.string.bookStationDay, bean.getPrice()));
            }
            list.add(head);
            Resources resources = BaseApplication.getApplication().getResources();
            //head
            list.add(new OrderDetailMultiBean());
            list.add(new OrderDetailMultiBean(R.string.orderInfo));
            list.add(new OrderDetailMultiBean(R.string.orderTime, bean.getCreateOrderTime()));
            // payType starts as the "none" text and is reused later by the refund type row, so it
            // must be set before the refund block.
            String payType = resources.getString(R.string.orderPayTypeNone);
            double price = NumberHelper.parseDouble(bean.getTotalFee(), -1);
            // The pay row appears only for pay types 1 to 5 with a positive fee, but only 1 and 2
            // get a name. For example, type 3 with fee "20" shows the none text, and fee "0" adds
            // no row at all.
            if (MatchHelper.isInIntegers(bean.getPayType(), 1, 2, 3, 4, 5)
                    && price > 0)
            {
                if (bean.getPayType() == 1)
                    payType = resources.getString(R.string.wechat);
                else if (bean.getPayType() == 2)
                    payType = resources.getString(R.string.ali);
                list.add(new OrderDetailMultiBean(R.string.orderPayType, payType));
            }
            // A confirmed order gets a tip row. Type 3 uses the station cancel notice, and other
            // types use the 15-minute notice.
            if (bean.getOrderStatus() == 1)
            {
                if (mType == 3)
                    list.add(new OrderDetailMultiBean(getString(R.string.cancelStationInTime)));
                else
                    list.add(new OrderDetailMultiBean(getString(R.string.cancelInTime15)));
            }
            //退款部分
            if (bean.getOrderStatus() == 5)
            {
                list.add(new OrderDetailMultiBean());
                list.add(new OrderDetailMultiBean(R.string.orderRetreatDetail));
                // orderMoneyZooNoYan is the fallback for a missing total fee, and the result is
                // still wrapped in payYan.
                list.add(new OrderDetailMultiBean(R.string.orderMoneyCount, resources.getString(R.string.payYan, StringHelper.getNotNullString(bean.getTotalFee(), resources.getString(R.string.orderMoneyZooNoYan)))));
                // With a positive poundage, the fee row spells out the total, the refund rate and
                // the poundage; otherwise it shows the zero-fee text.
                if (bean.getRefundPoundage() > 0)
                    list.add(new OrderDetailMultiBean(R.string.orderFee, resources.getString(R.string.orderFeeFull, bean.getTotalFee(), String.valueOf(bean.getRefundRate()), String.valueOf(bean.getRefundPoundage()))));
                else
                    list.add(new OrderDetailMultiBean(R.string.orderFee, resources.getString(R.string.orderMoneyZoo)));
                // The third argument gives the refund amount row the origin_ff8337 colour, which
                // the adapter applies only because it is non-zero.
                list.add(new OrderDetailMultiBean(R.string.orderRetreatCount, resources.getString(R.string.payYan, String.valueOf(bean.getRefundFee())), resources.getColor(R.color.origin_ff8337)));
                list.add(new OrderDetailMultiBean(R.string.orderRetreatType, payType));
                // Only refundstatus 1 reads as refunded; any other value shows not refunded.
                if (bean.getRefundstatus() == 1)
                    list.add(new OrderDetailMultiBean(R.string.orderRetreatStatus, resources.getString(R.string.orderDoneRetreat)));
                else
                    list.add(new OrderDetailMultiBean(R.string.orderRetreatStatus, resources.getString(R.string.orderNoneRetreat)));
            }
            mIView.showDetail(list, bean);
        }
        else
        {
            // With no bean, the view is switched to its empty state and its loading indicator is
            // stopped; no rows are built.
            mIView.showNoneView();
            mIView.stopLoadingView();
        }


    }
}

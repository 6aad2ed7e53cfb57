/*
 * Recycler adapter that renders an order detail as mixed rows. The constructor maps numeric item
 * types to layouts. convert binds TITLE, SUB_TITLE and TIP rows directly and delegates HEAD rows
 * to convertHead. convertHead fills the order header: bill number, logo, name, booking time,
 * count, status text and price. For an unpaid order it also shows a payment countdown.
 */
package com.briverex.business.orderdetail;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.OrderDetailMultiBean;
import com.briverex.bean.adapter.OrderHeadBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.BaseApplication;
import com.briverex.library.util.NumberHelper;
import com.briverex.util.OrderHelper;
import com.briverex.util.PriceHelper;
import com.briverex.view.OrderHeadView;
import com.briverex.view.SmartImageView;

public class OrderDetailAdapter extends BaseMultiItemQuickAdapter<OrderDetailMultiBean, BaseViewHolder>
        implements IMultiTypeConst, IBusinessConst
{

    public OrderDetailAdapter() {
        // No initial data list is passed; rows are supplied through the library's data methods.
        super(null);
        addItemType(10, R.layout.item_meeting_detail_head);
        addItemType(1, R.layout.item_order_title);
        addItemType(11, R.layout.item_order_sub_title);
        addItemType(8, R.layout.item_empty_line);
        addItemType(16, R.layout.item_order_tip);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailMultiBean item) {
        // Only HEAD, TITLE, SUB_TITLE and TIP have cases here, so a row of any other type gets its
        // layout with nothing bound.
        switch (helper.getItemViewType())
        {
            case HEAD:
                convertHead(helper, item);
                break;
            case TITLE:
                helper.setText(R.id.textViewOrderTitle, item.getTitle());
                break;
            case SUB_TITLE:
                helper.setText(R.id.textViewOrderSubTitle, item.getTitle());
                helper.setText(R.id.textViewOrderSubTitleContent, item.getSubTitle());
                // A colour of 0 means none was set, and the layout's own text colour is left in
                // place.
                if (item.getColor() != 0)
                    helper.setTextColor(R.id.textViewOrderSubTitleContent, item.getColor());
                break;
            case TIP:
                helper.setText(R.id.textViewTip, item.getSubTitle());
                break;
        }
    }

    private void convertHead(BaseViewHolder helper, OrderDetailMultiBean item) {
        Resources resources = BaseApplication.getApplication().getResources();
        helper.setText(R.id.textViewOrderNumber, resources.getString(R.string.orderNumber, item.getMeetingOrderBean().getBillNo()));
        SmartImageView smartImageView = helper.getView(R.id.imageViewLogo);
        smartImageView.setUrl(item.getMeetingOrderBean().getLogoUrl());
        helper.setText(R.id.textViewName, item.getMeetingOrderBean().getOrderName());
        // One status bean supplies both the status text below and the OrderHeadView info, so the
        // two always agree.
        OrderHeadBean orderHeadBean = OrderHelper.getStatusString(item.getMeetingOrderBean().getOrderStatus());
        helper.setText(R.id.textViewOrderTime, item.getHeadBookTime());
        helper.setText(R.id.textViewOrderNumStatus, orderHeadBean.getStatusResId());
        helper.setText(R.id.textViewOrderPriceHour, item.getHeadCount());
        // The fallback of -1 keeps a fee that does not parse out of the free branch. Only a fee
        // that parses to exactly zero shows the free text in all three price fields. For example,
        // "0.00" shows free, while "12" shows the unit price, "payYan" with 12, and the big/small
        // price span.
        double dPrice = NumberHelper.parseDouble(item.getMeetingOrderBean().getTotalFee(), -1);
        if (dPrice == 0)
        {
            helper.setText(R.id.textViewPriceType, R.string.free);
            helper.setText(R.id.textViewOrderCount, R.string.free);
            helper.setText(R.id.textViewBookMoney, R.string.free);
        }
        else
        {
            helper.setText(R.id.textViewPriceType, item.getHeadUnivalent());
            helper.setText(R.id.textViewBookMoney, resources.getString(R.string.payYan, item.getMeetingOrderBean().getTotalFee()));
            // The raw fee string is formatted into a spannable, with R.dimen.margin_16dp passed as
            // a size.
            helper.setText(R.id.textViewOrderCount, PriceHelper.getPriceBigSmallSpannable(item.getMeetingOrderBean().getTotalFee(), R.dimen.margin_16dp));
        }

        com.briverex.view.OrderHeadView orderHeadView = helper.getView(R.id.orderHeadView);
        orderHeadView.setInfo(orderHeadBean);
        // unpaid orders show the remaining payment time
        if (item.getMeetingOrderBean().getOrderStatus() == 0)
            orderHeadView.setSubTitle(OrderHelper.payIn15MinString(item.getMeetingOrderBean().getCreateOrderTime()));
    }
}

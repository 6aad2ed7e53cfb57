/*
 * Binds one order row per item, working on recycled row views. Each bind sets the shared fields,
 * then resets the fields that only some order types fill. It then runs the filler for the order
 * type, writes the price, and picks the action buttons from the order status. A last step for
 * print orders overrides that button choice.
 */
package com.briverex.business.orderlist;

import android.content.res.Resources;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.OrderHeadBean;
import com.briverex.bean.business.order.OrderListBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.util.IDateFormat;
import com.briverex.library.util.NumberHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.util.OrderHelper;
import com.briverex.util.PriceHelper;
import com.briverex.view.SmartImageView;

public class OrderAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder>
        implements IMultiTypeConst, IBusinessConst, IDateFormat {
    /**
     * Every row uses the same single layout, so no view-type mapping is needed.
     */
    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        Resources resources = BaseApplication.getApplication().getResources();
        // The status lookup feeds both the status label here and the print time line built in
        // convertPrint.
        OrderHeadBean orderHeadBean = OrderHelper.getStatusString(item.getOrderStatus());
        helper.setText(R.id.textViewOrderNumber, resources.getString(R.string.orderNumber, item.getBillNo()));
        helper.setText(R.id.textViewStatus, orderHeadBean.getStatusResId());
        helper.setText(R.id.textViewName, item.getOrderName());
        SmartImageView imageView = helper.getView(R.id.imageViewLogo);
        // Print rows use a local icon. Other rows first clear the resource image so a recycled row
        // does not keep a print icon while the URL loads.
        if (item.getType() == 4) {
            imageView.setImageResource(R.drawable.ic_svg_print);
        } else {
            imageView.setImageResource(0);
            imageView.setUrl(item.getLogoUrl());
        }
        TextView address = helper.getView(R.id.textViewOrderSubText);
        TextView server = helper.getView(R.id.textViewOrderTime);
        // Holders are recycled and the type fillers set only some of these views, so drawables,
        // sub text, price-type visibility and hour text are reset before each bind.
        address.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        server.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        helper.setText(R.id.textViewOrderSubText, "");
        helper.setVisible(R.id.textViewPriceType, false);
        helper.setText(R.id.textViewOrderPriceHour, "");
        // Order type: 1 meeting, 3 station, 4 print
        switch (item.getType()) {
            case 1:
                convertMeeting(helper, item, resources);
                break;
            case 3:
                convertStation(helper, item, resources);
                break;
            case 4:
                convertPrint(helper, item, orderHeadBean, resources);
                break;
        }
        // A missing or unparsable total becomes -1, so it shows as free, the same as "0". For
        // example "12.5" parses to 12.5 and takes the paid branch with a split-size price. For
        // print rows the price-type text is still set but stays hidden.
        if (NumberHelper.parseDouble(item.getTotalFee(), -1) <= 0) {
            helper.setText(R.id.textViewPriceType, R.string.free);
            helper.setText(R.id.textViewOrderCount, R.string.free);
        } else {
            helper.setText(R.id.textViewPriceType, resources.getString(R.string.payYan, item.getUnivalent()));
            helper.setText(R.id.textViewOrderCount,
                    PriceHelper.getPriceBigSmallSpannable(item.getTotalFee(), R.dimen.margin_14dp));
        }
        // All five actions are hidden first so that only the status switch decides which appear.
        // Their click listeners are added on every bind and reach the fragment's child-click
        // handler.
        ViewHelper.goneView(helper.getView(R.id.textViewCancelOrder));
        ViewHelper.goneView(helper.getView(R.id.textViewAgain));
        ViewHelper.goneView(helper.getView(R.id.textViewPay));
        ViewHelper.goneView(helper.getView(R.id.imageViewDel));
        ViewHelper.goneView(helper.getView(R.id.textViewCheckDetail));
        helper.addOnClickListener(R.id.textViewCancelOrder)
                .addOnClickListener(R.id.textViewAgain)
                .addOnClickListener(R.id.textViewPay)
                .addOnClickListener(R.id.textViewCheckDetail)
                .addOnClickListener(R.id.imageViewDel);
        // Statuses outside 0 to 6 show no action button at all.
        switch (item.getOrderStatus()) {
            case 0:
                ViewHelper.showView(helper.getView(R.id.textViewPay));
                ViewHelper.showView(helper.getView(R.id.imageViewDel));
                break;
            case 1:
                ViewHelper.showView(helper.getView(R.id.textViewCancelOrder));
                ViewHelper.showView(helper.getView(R.id.textViewAgain));
                break;
            case 2:
                ViewHelper.showView(helper.getView(R.id.textViewAgain));
                break;
            case 3:
                ViewHelper.showView(helper.getView(R.id.imageViewDel));
                ViewHelper.showView(helper.getView(R.id.textViewAgain));
                break;
            case 4:
                ViewHelper.showView(helper.getView(R.id.textViewAgain));
                ViewHelper.showView(helper.getView(R.id.imageViewDel));
                break;
            case 5:
                ViewHelper.showView(helper.getView(R.id.textViewAgain));
                break;
            case 6:
                ViewHelper.showView(helper.getView(R.id.textViewAgain));
                ViewHelper.showView(helper.getView(R.id.imageViewDel));
                break;
        }
        // Print rows always show pay and never show again or detail, whatever the status. For
        // example, a print row with status 1 ends with cancel and pay visible.
        if (item.getType() == 4) {
            ViewHelper.goneView(helper.getView(R.id.textViewAgain));
            ViewHelper.goneView(helper.getView(R.id.textViewCheckDetail));
            ViewHelper.showView(helper.getView(R.id.textViewPay));
        }
    }

    /**
     * The time line is the print prefix followed by the same status string shown in the status
     * label. The sub text carries the order creation time.
     */
    private void convertPrint(BaseViewHolder helper, OrderListBean item, OrderHeadBean orderHeadBean, Resources resources) {
        helper.setText(
                R.id.textViewOrderTime,
                resources.getString(R.string.printStatusPrint)
                        .concat(resources.getString(orderHeadBean.getStatusResId())));
        helper.setText(R.id.textViewOrderSubText,
                resources.getString(R.string.printOrderTime, item.getCreateOrderTime()));
    }

    /**
     * The formatted time range is computed once and cached on the item. This happens only when
     * both time strings are non-empty, both parsed dates exist and nothing is cached yet.
     * Otherwise the cached value, or an empty one, is shown.
     */
    private void convertMeeting(BaseViewHolder helper, OrderListBean item, Resources resources) {
        if (StringHelper.isNotEmpty(item.getBeginTime()) &&
                StringHelper.isNotEmpty(item.getEndTime()) &&
                item.getBeginTimeDate() != null && item.getEndTimeDate() != null &&
                StringHelper.isEmpty(item.getFormatOrderTime())) {
            item.setFormatOrderTime(OrderHelper.getBookString(
                    item.getBeginTimeDate(), item.getEndTimeDate()
            ));
        }
        helper.setVisible(R.id.textViewPriceType, true);
        helper.setVisible(R.id.textViewOrderCount, true);
        helper.setText(R.id.textViewOrderPriceHour, item.getTimeCount());
        helper.setText(R.id.textViewOrderTime, item.getFormatOrderTime());
    }

    /**
     * Station rows put the item count into the hour text and the begin time into the time line.
     * Both come from the application's resources rather than the passed-in ones.
     */
    private void convertStation(BaseViewHolder helper, OrderListBean item, Resources resources) {
        helper.setText(R.id.textViewOrderPriceHour, BaseApplication.getApplication().getString(
                R.string.how,
                item.getCount()));
        helper.setVisible(R.id.textViewPriceType, true);
        helper.setVisible(R.id.textViewOrderCount, true);
        helper.setText(R.id.textViewOrderTime, BaseApplication.getApplication().getString(
                R.string.stationOrderTime, item.getBeginTime()));
    }
}

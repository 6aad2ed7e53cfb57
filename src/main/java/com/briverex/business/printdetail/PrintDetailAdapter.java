/*
 * Renders the order detail list as rows of several kinds. Each PrintDetailMultiBean's item type
 * picks a layout registered in the constructor, and convert fills that layout from the bean's
 * title, info, colour or head bean. The adapter is created with no data, and rows are supplied
 * later.
 */
package com.briverex.business.printdetail;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.PrintDetailMultiBean;
import com.briverex.library.util.StringHelper;
import com.briverex.view.OrderHeadView;

public class PrintDetailAdapter extends BaseMultiItemQuickAdapter<PrintDetailMultiBean, BaseViewHolder> implements IMultiTypeConst {
    public PrintDetailAdapter() {
        super(null);
        // Each type that convert handles needs a layout registered here, or the base adapter
        // cannot inflate its row.
        addItemType(10, R.layout.item_order_detail_head);
        addItemType(11, R.layout.item_order_detail_billno);
        addItemType(8, R.layout.item_empty_line);
        addItemType(1, R.layout.item_order_detail_title);
        addItemType(5, R.layout.item_order_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintDetailMultiBean item) {
        // Types with no case fall to default and are shown as inflated, with no data bound.
        switch (helper.getItemViewType()) {
            case TITLE:
                helper.setText(R.id.textViewTitle, item.getTitle());
                // When info is empty, the tip text is cleared so no text from an earlier bind
                // remains.
                if (StringHelper.isNotEmpty(item.getInfo())) {
                    helper.setText(R.id.textViewOrderTip, item.getInfo());

                    // A colour of 0 counts as unset. The tip then keeps whatever colour it already
                    // had, because this case never resets it.
                    if(item.getColor()!=0){
                        helper.setTextColor(R.id.textViewOrderTip,item.getColor());
                    }
                } else {
                    helper.setText(R.id.textViewOrderTip, "");
                }
                break;
            case ITEM:
                helper.setText(R.id.textViewOrderSubTitle, item.getTitle());
                helper.setText(R.id.textViewOrderSubTitleContent, item.getInfo());
                // Because 0 means unset, a bean cannot ask for the colour int 0, which is fully
                // transparent.
                if(item.getColor()!=0){
                    helper.setTextColor(R.id.textViewOrderSubTitleContent,item.getColor());
                } else {
                    // the layout's colour, which a recycled row may have lost
                    helper.setTextColor(R.id.textViewOrderSubTitleContent, helper.itemView.getResources().getColor(R.color.black_333333));
                }
                break;
            case HEAD:
                OrderHeadView orderHeadView = helper.getView(R.id.orderHeadView);
                // The head view fills itself from the bean's head bean.
                orderHeadView.setInfo(item.getHeadBean());
                break;
            case SUB_TITLE:
                // In the order number row, the title goes to the number text and the info goes to
                // the status text.
                helper.setText(R.id.textViewOrderNumber, item.getTitle());
                helper.setText(R.id.textViewOrderNumStatus, item.getInfo());
                break;
            default:
                break;
        }

    }
}

/*
 * Shows each OrderTitlePop.Info as one row of the popup's title list, displaying only its name.
 */
package com.briverex.view.pop.title;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;

public class OrderTitleAdapter extends BaseQuickAdapter<OrderTitlePop.Info, BaseViewHolder> {
    public OrderTitleAdapter() {
        super(R.layout.item_pop_order_title);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderTitlePop.Info item) {
        helper.setText(R.id.textViewTitle, item.getName());
    }
}

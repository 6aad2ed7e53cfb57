/*
 * Renders HotActivityBean rows with the item_activity layout and leaves all binding of each row to
 * ActivityConvert.convertActivity.
 */
package com.briverex.business.findactivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.adapter.ActivityConvert;
import com.briverex.bean.business.HotActivityBean;

public class FindActivityAdapter extends BaseQuickAdapter<HotActivityBean,BaseViewHolder> {

    public FindActivityAdapter() {
        super(R.layout.item_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotActivityBean item) {
        ActivityConvert.convertActivity(helper,item);
    }
}

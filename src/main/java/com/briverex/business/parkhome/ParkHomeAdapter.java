/*
 * Renders the park home list with several row layouts chosen by each ParkHomeMultiBean's item
 * type. Title, activity and server rows are filled here, the last two through the shared
 * ActivityConvert and ServerConvert helpers.
 */
package com.briverex.business.parkhome;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.adapter.ActivityConvert;
import com.briverex.adapter.ServerConvert;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.ParkHomeMultiBean;

public class ParkHomeAdapter extends BaseMultiItemQuickAdapter<ParkHomeMultiBean, BaseViewHolder> implements IMultiTypeConst {

    public ParkHomeAdapter() {
        // Starts with no data; the numbers given to addItemType are the item types a bean must
        // report to get each layout.
        super(null);

        addItemType(1, R.layout.item_park_more);
        addItemType(6, R.layout.item_server);
        addItemType(7, R.layout.item_activity);
        addItemType(8, R.layout.item_empty_loadtip);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkHomeMultiBean item) {
        switch (helper.getItemViewType()) {
            case TITLE:
                // A title resource id of 0 or less leaves the layout's own text in place.
                if (item.getTitleResId() > 0) {
                    helper.setText(R.id.textViewTitle, item.getTitleResId());
                }
                break;
            case ACTIVITY:
                ActivityConvert.convertActivity(helper, item.getActivity());
                break;
            case SERVER:
                ServerConvert.convertServer(helper, item.getServer(), item.isTypeLast());
                break;
            // Any view type other than the three named constants is left exactly as inflated.
            default:
                break;
        }
    }
}

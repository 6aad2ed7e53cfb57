/*
 * Binds the mixed rows of the search-more list: title rows with a count, service rows and activity
 * rows. Each row's type picks its layout, and convert fills it from the matching part of the
 * SearchMultiBean. Service and activity binding is handed to the shared ServerConvert and
 * ActivityConvert helpers.
 */
package com.briverex.business.searchmore;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.adapter.ActivityConvert;
import com.briverex.adapter.ServerConvert;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.SearchMultiBean;

/*
* mType : 1 代表title
* mType : 6 代表服务
* mType : 7 代表活动
* */

public class SearchMoreAdapter extends BaseMultiItemQuickAdapter<SearchMultiBean, BaseViewHolder> implements IMultiTypeConst {

    public SearchMoreAdapter() {
        // Starts with no data; rows are supplied later.
        super(null);
        // Keys 1, 7 and 6 follow the type legend in the comment above; each key gets its own
        // layout.
        addItemType(1, R.layout.item_search_more_title);
        addItemType(7, R.layout.item_search_activity);
        addItemType(6, R.layout.item_server);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMultiBean item) {
        // A view type matching none of the three cases is left unbound.
        switch (helper.getItemViewType()) {
            case TITLE:
                helper.setText(R.id.textViewTitle, item.getTitle());
                // The count is text, already formatted by the presenter from a string resource.
                helper.setText(R.id.textViewCount, item.getCount());
                break;
            case SERVER:
                ServerConvert.convertServer(helper, item.getServerBean());
                break;
            case ACTIVITY:
                ActivityConvert.searchActivity(helper, item.getHotActivityBean());
                break;
        }
    }
}

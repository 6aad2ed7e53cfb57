/*
 * Binds each ServerBean to an item_server row by handing the view holder and the bean to
 * ServerConvert.convertServer, which fills the row.
 */
package com.briverex.business.findserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.adapter.ServerConvert;
import com.briverex.bean.business.ServerBean;

public class FindServerAdapter extends BaseQuickAdapter<ServerBean,BaseViewHolder> {

    public FindServerAdapter() {
        super(R.layout.item_server);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerBean item) {
        ServerConvert.convertServer(helper, item);
    }
}

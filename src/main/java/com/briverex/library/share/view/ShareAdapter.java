/*
 * Binds each share entry to one cell of the item_share layout, putting the entry's icon resource
 * into the image view and its title into the text view.
 */
package com.briverex.library.share.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.library.share.R;
import com.briverex.library.share.bean.ShareItemBean;

public class ShareAdapter extends BaseQuickAdapter<ShareItemBean, BaseViewHolder> {
    public ShareAdapter() {
        super(R.layout.item_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItemBean item) {
        helper.setImageResource(R.id.imageViewLogo, item.getIconId());
        helper.setText(R.id.textViewTitle, item.getTitle());
    }
}

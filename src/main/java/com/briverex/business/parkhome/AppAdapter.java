/*
 * Fills each item_app cell from an ApplicationBean: an entry flagged as "more" gets a fixed more
 * icon and label, and any other entry loads its logo remotely with a loading placeholder and shows
 * its name.
 */
package com.briverex.business.parkhome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.library.frame.view.imageview.RemoteImageView;

public class AppAdapter extends BaseQuickAdapter<ApplicationBean, com.chad.library.adapter.base.BaseViewHolder> {

    public AppAdapter() {
        super(R.layout.item_app);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationBean item) {
        // Checking the flag first means the more entry never tries to load a logo URL.
        if (item.isMore()) {
            helper.setImageResource(R.id.imageViewIcon, R.drawable.ic_svg_application_more);
            helper.setText(R.id.textViewTitle, R.string.more);

        } else {
            RemoteImageView remoteImageView = helper.getView(R.id.imageViewIcon);
            remoteImageView.setUrl(item.getLogo(), R.drawable.bg_hd_loading, 0);

            helper.setText(R.id.textViewTitle, item.getName());
        }
    }
}

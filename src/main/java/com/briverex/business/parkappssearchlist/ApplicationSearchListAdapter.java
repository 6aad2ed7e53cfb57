/*
 * Binds each application bean to a search-result row: a logo, a title, and an add or remove icon.
 * Clicks on the icon are reported through the adapter's child-click listener.
 */
package com.briverex.business.parkappssearchlist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.constvalue.IMoreApplicationConst;
import com.briverex.library.util.StringHelper;
import com.briverex.view.SmartImageView;

public class ApplicationSearchListAdapter extends BaseQuickAdapter<ApplicationBean, BaseViewHolder> implements IMoreApplicationConst {

    public ApplicationSearchListAdapter() {
        super(R.layout.item_application_search_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationBean item) {
        SmartImageView imageLogo = (SmartImageView) helper.getView(R.id.imageViewLogo);
        imageLogo.setUrl(item.getLogo(), R.drawable.bg_hd_loading, 0);
            // The highlighted name set by the search presenter is used first; without it the plain
            // name is shown, passed through formatString.
            if (null != item.getSearchShowName())
                helper.setText(R.id.textViewTitle, item.getSearchShowName());
            else {
                helper.setText(R.id.textViewTitle, StringHelper.formatString(item.getName()));
            }
            //0+，1-
            int drawableRes = R.drawable.ic_svg_application_add;
            // Status 1 shows the remove icon; any other status, including 0, shows the add icon.
            if (1 == item.getStatus()) {
                drawableRes = R.drawable.ic_svg_application_cut;
            } else {
                drawableRes = R.drawable.ic_svg_application_add;
            }
            helper.setBackgroundRes(R.id.imageViewIcon,drawableRes);
        // Registers the icon as a clickable child so the adapter's item-child click callback fires
        // for it.
        helper.addOnClickListener(R.id.imageViewIcon);
    }
}

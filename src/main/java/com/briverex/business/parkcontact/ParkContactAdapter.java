/*
 * Binds each ContactBean into an item_park_contact row with head image and name, and registers the
 * call and message icons as child click targets that ParkContactFragment handles.
 */
package com.briverex.business.parkcontact;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.business.ContactBean;
import com.briverex.view.SmartImageView;

public class ParkContactAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    public ParkContactAdapter() {
        super(R.layout.item_park_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        SmartImageView imageViewUserHead = helper.getView(R.id.imageViewUserHead);
        imageViewUserHead.setUrl(item.getHeadUrl());

        helper.setText(R.id.textViewName, item.getName());

        // Without these registrations the fragment's item child click listener never fires for the
        // two icons.
        helper.addOnClickListener(R.id.imageViewCall).addOnClickListener(R.id.imageViewMessage);
    }
}

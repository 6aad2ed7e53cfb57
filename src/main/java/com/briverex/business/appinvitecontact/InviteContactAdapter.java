/*
 * Renders each ContactsInfoBean as one row of the item_invite_record layout, putting the contact's
 * name into the name view and its number, passed through StringHelper.formatString, into the
 * number view.
 */
package com.briverex.business.appinvitecontact;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.business.ContactsInfoBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.util.IDateFormat;
import com.briverex.library.util.StringHelper;

public class InviteContactAdapter extends BaseQuickAdapter<ContactsInfoBean,BaseViewHolder>implements IMultiTypeConst, IBusinessConst, IDateFormat {
    public InviteContactAdapter() {
        super(R.layout.item_invite_record);
    }

    /**
     * BaseQuickAdapter calls this for each row it binds.
     */
    @Override
    protected void convert(BaseViewHolder helper, ContactsInfoBean item) {
        //姓名
        helper.setText(R.id.textViewName,item.getName());
        //号码
        helper.setText(R.id.textViewNumber, StringHelper.formatString(item.getNumber()));
    }


}

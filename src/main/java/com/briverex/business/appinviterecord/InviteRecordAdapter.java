/*
 * Binds each invite history entry to one row of the item_invite_record layout, showing the visitor
 * name and a phone line. Rows are filled from whatever list the fragment hands to setNewData.
 */
package com.briverex.business.appinviterecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.business.InviteHistoryBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.BaseApplication;
import com.briverex.library.util.IDateFormat;
import com.briverex.library.util.StringHelper;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteHistoryBean, BaseViewHolder> implements IMultiTypeConst, IBusinessConst, IDateFormat {

    public InviteRecordAdapter() {
        super(R.layout.item_invite_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteHistoryBean item) {
        helper.setText(R.id.textViewName, StringHelper.formatString(item.getVisitorName()));
        // The mobile number is inserted into the inviteRecordPhone format string, so the wording
        // around the number comes from resources and not from code.
        helper.setText(R.id.textViewNumber, BaseApplication.getApplication().getResources().getString(R.string.inviteRecordPhone, StringHelper.formatString(item.getVisitorMobile())));
    }
}

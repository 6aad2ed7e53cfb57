/*
 * Renders a flat list of mixed rows, date headers and invite entries, choosing the layout by row
 * type and filling it from the row's bean.
 */
package com.briverex.business.appsinvitelist;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.InviteMultiBean;
import com.briverex.constvalue.IBusinessConst;

public class InviteListAdapter extends BaseMultiItemQuickAdapter<InviteMultiBean, BaseViewHolder> implements IBusinessConst, IMultiTypeConst {

    public InviteListAdapter() {
        super(null);
        // 4: time header row, 5: invite row
        addItemType(4, R.layout.item_invite_time);
        addItemType(5, R.layout.item_invite);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteMultiBean item) {
        // TIME and ITEM come from the shared constants and must equal the types registered in the
        // constructor, or rows fall to the default branch and stay unfilled.
        switch (helper.getItemViewType()) {
            case TIME:
                helper.setText(R.id.textViewTime, item.getTime());
                break;
            case ITEM:
                helper.setText(R.id.textViewName, item.getItem().getVisitorName());
                helper.setText(R.id.textViewPhone, item.getItem().getVisitorMobile());
                int res = R.drawable.ic_svg_invite_again;
                // Status 1 shows a call icon and any other status shows the invite-again icon; the
                // fragment's child-click handler uses the same test to call or re-invite.
                if (item.getItem().getStatus() == 1) {
                    res = R.drawable.ic_svg_invite_phone;
                }
                helper.setBackgroundRes(R.id.imageViewIcon, res);
                helper.addOnClickListener(R.id.imageViewIcon);
                break;
            default:
                break;
        }
    }
}

/*
 * Binds each invitation record to one list row. The read flag sets the selected state of three
 * text fields. The record's status code shows either a status label or a pair of approve and
 * reject buttons. The name, reason, mobile and visit time are filled through formatted string
 * resources. Taps on the buttons go as child clicks to the adapter's listener.
 */
package com.briverex.business.appinviteshorttime;

import android.content.res.Resources;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.business.InviteHistoryBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.BaseApplication;
import com.briverex.library.util.IDateFormat;
import com.briverex.library.util.StringHelper;

public class InviteShortAdapter extends BaseQuickAdapter<InviteHistoryBean, BaseViewHolder> implements IMultiTypeConst, IBusinessConst, IDateFormat {

    public InviteShortAdapter() {
        super(R.layout.invite_short_item);
    }

    /**
     * Carries the read flag in the view's selected state, so the row's look can follow it through
     * state-based resources.
     */
    private void setTextViewCheck(TextView textView, boolean isCheck) {
        textView.setSelected(isCheck);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteHistoryBean item) {
        setTextViewCheck((TextView) helper.getView(R.id.textViewName), item.isRead());
        setTextViewCheck((TextView) helper.getView(R.id.textViewPhone), item.isRead());
        setTextViewCheck((TextView) helper.getView(R.id.textViewCause), item.isRead());
        // Rows are recycled, so every status view is first reset to hidden and empty, with white
        // text on the white shape. Each branch below then overrides only what its status needs.
        helper.setVisible(R.id.textViewStatus, false);
        helper.setVisible(R.id.buttonPass, false);
        helper.setVisible(R.id.buttonReject, false);
        helper.setText(R.id.textViewStatus, "");

        Resources resources = BaseApplication.getApplication().getResources();

        helper.setTextColor(R.id.textViewStatus, resources.getColor(R.color.white_ffffff));
        helper.setBackgroundRes(R.id.textViewStatus, R.drawable.shape_rectangle_white_4);
        // 4: passed, 5: rejected, 6: expired, otherwise still awaiting review
        if (item.getStatus() == 4) {
            helper.setVisible(R.id.textViewStatus, true);
            helper.setText(R.id.textViewStatus, R.string.messagePass);
            helper.setTextColor(R.id.textViewStatus, resources.getColor(R.color.blue_00AAEF));
        } else if (item.getStatus() == 5) {
            helper.setVisible(R.id.textViewStatus, true);
            helper.setText(R.id.textViewStatus, R.string.messageReject);
            helper.setTextColor(R.id.textViewStatus, resources.getColor(R.color.white_ffffff));
            // Rejected is the only status that swaps the background, giving white text on the gray
            // shape; status 4 keeps the white shape with blue text.
            helper.setBackgroundRes(R.id.textViewStatus, R.drawable.shape_rectangle_gray_b2b2b2);
        } else if (item.getStatus() == 6) {
            helper.setVisible(R.id.textViewStatus, true);
            helper.setText(R.id.textViewStatus, R.string.messagePast);
            helper.setTextColor(R.id.textViewStatus, resources.getColor(R.color.gray_969FA9));
        } else {
            // Any other status, for example 0 or 3, counts as pending, so the two action buttons
            // appear instead of a label.
            helper.setVisible(R.id.buttonPass, true);
            helper.setVisible(R.id.buttonReject, true);
        }
        helper.setText(R.id.textViewName, resources.getString(R.string.inviteShortName, StringHelper.formatString(item.getVisitorName())));
        helper.setText(R.id.textViewCause, resources.getString(R.string.inviteShortReason, StringHelper.formatString(item.getReason())));
        helper.setText(R.id.textViewPhone, resources.getString(R.string.inviteShortMobile, StringHelper.formatString(item.getVisitorMobile())));
        helper.setText(R.id.textViewDate, StringHelper.formatString(item.getVisiteTime()));
        // Registering both buttons as child views routes their taps, with the row position, to the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.buttonReject).addOnClickListener(R.id.buttonPass);
    }
}

/*
 * Binds approval requests to rows of the item_approve layout. Text views are shown as selected
 * when the item is read. Status decides whether the pass and reject buttons or a result label
 * appear. Title, name, department, email, phone and date are filled from the bean. Taps on the two
 * buttons are registered here but are handled by whoever sets the item child click listener.
 */
package com.briverex.business.messageapprove;

import android.content.res.Resources;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.business.ApproveBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.BaseApplication;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.StringHelper;

public class ApproveAdapter extends BaseQuickAdapter<ApproveBean, BaseViewHolder> implements IBusinessConst {
    public ApproveAdapter() {
        super(R.layout.item_approve);
    }


    /**
     * Marks read rows through the view's selected state instead of changing text or colors in
     * code.
     */
    private void setTextViewCheck(TextView textView, boolean check) {
        textView.setSelected(check);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApproveBean item) {
        setTextViewCheck((TextView) helper.getView(R.id.textViewTitle), item.isRead());
        setTextViewCheck((TextView) helper.getView(R.id.textViewName), item.isRead());
        setTextViewCheck((TextView) helper.getView(R.id.textViewPhone), item.isRead());
        setTextViewCheck((TextView) helper.getView(R.id.textViewDepartment), item.isRead());
        setTextViewCheck((TextView) helper.getView(R.id.textViewEmail), item.isRead());
        // Status-dependent views are hidden first because rows are recycled. A status other than
        // 0, 1 or 2 leaves the buttons and the label all hidden.
        helper.setVisible(R.id.textViewStatus, false);
        helper.setVisible(R.id.buttonPass, false);
        helper.setVisible(R.id.buttonReject, false);
        // Status 0 shows both buttons so the request can still be decided; 1 shows the pass label
        // and 2 the reject label.
        if (item.getStatus() == 0) {
            helper.setVisible(R.id.buttonPass, true);
            helper.setVisible(R.id.buttonReject, true);
        } else if (item.getStatus() == 1) {
            helper.setVisible(R.id.textViewStatus, true);
            helper.setText(R.id.textViewStatus, R.string.messagePass);
        } else if (item.getStatus() == 2) {
            helper.setVisible(R.id.textViewStatus, true);
            helper.setText(R.id.textViewStatus, R.string.messageReject);
        }
        // Registering both ids lets the fragment's child click listener receive these taps; it
        // treats any id other than buttonReject as a pass.
        helper.addOnClickListener(R.id.buttonPass).addOnClickListener(R.id.buttonReject);
        Resources resources = BaseApplication.getApplication().getResources();
        // An empty name falls back to the no-name title, while the name line below still goes
        // through formatString.
        if (StringHelper.isNotEmpty(item.getName())) {
            helper.setText(R.id.textViewTitle, resources.getString(R.string.messageApproveItemTitle, item.getName()));
        } else {
            helper.setText(R.id.textViewTitle, R.string.messageApproveItemNoNameTitle);
        }
        helper.setText(R.id.textViewName, resources.getString(R.string.messageName, StringHelper.formatString(item.getName())));
        helper.setText(R.id.textViewDepartment, resources.getString(R.string.messageDepartment, StringHelper.formatString(item.getDepartment())));
        helper.setText(R.id.textViewEmail, resources.getString(R.string.messageEmail, StringHelper.formatString(item.getEmail())));
        helper.setText(R.id.textViewDate, DateHelper.string2Md(item.getCreateTime()));
        helper.setText(R.id.textViewPhone, StringHelper.formatString(item.getMobile()));
    }

}

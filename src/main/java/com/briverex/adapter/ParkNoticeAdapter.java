/*
 * Binds notice rows into the item_system_notice layout. The title and body are marked selected
 * when the notice is read, and the title is prefixed with a message-type label taken from a string
 * array.
 */
package com.briverex.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.business.ParkNoticeBean;
import com.briverex.library.BaseApplication;
import com.briverex.library.util.DateHelper;

public class ParkNoticeAdapter extends BaseQuickAdapter<ParkNoticeBean, BaseViewHolder> {

    String[] mTypes = null;
    boolean isSystem;

    public ParkNoticeAdapter(boolean isSystem) {
        super(R.layout.item_system_notice);
        this.isSystem = isSystem;
    }

    /**
     * Also loads the messageType array into mTypes, so convert must call this before it indexes
     * mTypes.
     */
    private void setTextViewCheck(TextView textView, boolean isCheck) {
        textView.setSelected(isCheck);

        mTypes = BaseApplication.getApplication().getResources().getStringArray(R.array.messageType);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkNoticeBean item) {
        setTextViewCheck((TextView) helper.getView(R.id.textViewTitle), item.isRead());
        setTextViewCheck((TextView) helper.getView(R.id.textViewInfo), item.isRead());

        BaseApplication.getApplication().getResources();
        String type = mTypes[0];//系统消息
        // System lists always use label 0; otherwise types 1 to 3 pick their own label and any
        // other type falls back to label 0.
        if (!isSystem && item.getType() > 0 && item.getType() < 4) {
            type = mTypes[item.getType()];
        }

        helper.setText(R.id.textViewTitle, type.concat(item.getTopic()));
        helper.setText(R.id.textViewInfo, item.getContent());
        helper.setText(R.id.textViewDate, DateHelper.string2Md(item.getTime()));
    }
}

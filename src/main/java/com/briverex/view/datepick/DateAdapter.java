/*
 * Binds each DatePickBean to a horizontal date cell, showing its day label and, when it has one,
 * its day number. One position at a time, held in mSelectIndex, is drawn as selected: its
 * background image shows and both text views take the selected state.
 */
package com.briverex.view.datepick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.adapter.DatePickBean;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.util.StringHelper;

public class DateAdapter extends BaseQuickAdapter<DatePickBean, BaseViewHolder> {
    /**
     * Position of the highlighted cell; it starts at 0, so the first cell is selected before any
     * tap.
     */
    long mSelectIndex = 0;

    public DateAdapter() {
        super(R.layout.item_date_pic_horizontal);
    }


    public void setSelectIndex(long index) {
        mSelectIndex = index;
        // Rebinds every visible cell so both the old and the new selection redraw.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, DatePickBean item) {
        if (StringHelper.isEmpty(item.getNumber()))
            ViewHelper.goneView(helper.getView(R.id.textViewNumber));
        else ViewHelper.showView(helper.getView(R.id.textViewNumber));
        boolean isSelected = helper.getPosition() == mSelectIndex;
        helper.setText(R.id.textViewDay, item.getDay());
        helper.setVisible(R.id.imageViewBg, isSelected);

        WisdomTextView dayTextView = helper.getView(R.id.textViewDay);
        WisdomTextView numberTextView = helper.getView(R.id.textViewNumber);
        numberTextView.setText(item.getNumber());
        dayTextView.setSelected(isSelected);
        numberTextView.setSelected(isSelected);
        // The point marker appears only on the first cell.
        helper.setVisible(R.id.imageViewPoint, helper.getPosition() == 0);
    }
}

/*
 * Shows a list of time slots as cells, picking each cell's layout from its item-type code and
 * shading it by booking state and by a selected index range. The start and end indices are stored
 * here but set by the picker view, which then calls notifyDataSetChanged so every visible cell
 * redraws against the new range. A value of -1 in either index means that end of the range is
 * unset.
 */
package com.briverex.view.timepick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.library.BaseApplication;

/*
 * 时间选择  时间配置
 */

public class TimePickAdapter extends BaseMultiItemQuickAdapter<TimeInfoMultiEntity, BaseViewHolder> implements IMultiTypeConst {

    /**
     * Adapter positions that bound the selection; -1 means unset.
     */
    int mStartIndex = -1;
    int mEndIndex = -1;

    public TimePickAdapter() {
        // Starts with no data; the list arrives later through setNewData.
        super(null);
        addItemType(8, R.layout.item_empty_white);
        addItemType(13, R.layout.item_time_hour);
        addItemType(17, R.layout.item_time_hour_empty);
        addItemType(14, R.layout.item_time_minuter);

    }

    @Override
    protected void convert(BaseViewHolder helper, TimeInfoMultiEntity item) {

        // Only the whole-hour and half-hour branches call convertBase, so the last-hour cell shows
        // its hour label but never gets booking or selection shading.
        switch (helper.getItemViewType()) {
            case HOUR://时前
                convertBase(helper, item);
                helper.setText(R.id.textViewNumber, BaseApplication.getApplication().getResources().getString(R.string.timeHour, item.getTime()));
                break;
            case LAST://时后
                helper.setText(R.id.textViewNumber, BaseApplication.getApplication().getResources().getString(R.string.timeHour, item.getTime()));
                break;
            case MINUTER://分
                convertBase(helper, item);
                break;
        }
    }


    private void convertBase(BaseViewHolder helper, TimeInfoMultiEntity item) {
        // The background is cleared first because view holders are recycled; without this, a cell
        // could keep the shading of the slot it showed before.
        helper.setBackgroundRes(R.id.viewBG, 0);

        // A booked slot stays gray even inside the selection. With only a start set, the end is -1
        // and the range test fails, so just the start cell is shaded; with start 3 and end 6,
        // positions 3 to 6 are shaded.
        if (item.isBook()) {
            helper.setBackgroundRes(R.id.viewBG, R.drawable.shape_gray_c0c0c0);
        } else if (helper.getPosition() == getStartIndex()) {
            helper.setBackgroundRes(R.id.viewBG, R.drawable.shape_origin_f59a73);
        } else if (helper.getPosition() == getEndIndex()) {
            helper.setBackgroundRes(R.id.viewBG, R.drawable.shape_origin_f59a73);
        } else if (helper.getPosition() >= getStartIndex() && helper.getPosition() <= getEndIndex()) {
            helper.setBackgroundRes(R.id.viewBG, R.drawable.shape_origin_f59a73);
        }
    }


    public int getStartIndex() {
        return mStartIndex;
    }

    public void setStartIndex(int mStartIndex) {
        this.mStartIndex = mStartIndex;
    }

    public int getEndIndex() {
        return mEndIndex;
    }

    public void setEndIndex(int mEndIndex) {
        this.mEndIndex = mEndIndex;
    }

}

/*
 * Binds the rows of the meeting room list, which include a date picker header, building subtitles
 * and room rows. Each room row shows its name, price, picture and a horizontal time-slot picker.
 * Picking slots updates the item's start and end times, shows the duration and a booking button,
 * and stores the fee on the item.
 */
package com.briverex.business.meetinglist;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.MeetingMultiBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.view.SmartImageView;
import com.briverex.view.datepick.DatePickHorizontal;
import com.briverex.view.timepick.TimePickHorizontal;

import java.math.BigDecimal;
import java.util.List;

public class MeetingListAdapter extends BaseMultiItemQuickAdapter<MeetingMultiBean, BaseViewHolder> implements IMultiTypeConst, IBusinessConst {
    /**
     * Handed to every header's date picker when it is bound. It must be set before the header
     * binds, or the header gets null.
     */
    DatePickHorizontal.ISelectPick mSelectPick;

    public MeetingListAdapter() {
        // Starts with no data; the rows arrive later through setNewData.
        super(null);


        addItemType(8, R.layout.item_none_tip_imageview);
        addItemType(10, R.layout.item_meeting_head_date);
        addItemType(11, R.layout.item_meeting_build);
        addItemType(5, R.layout.item_meeting);

    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingMultiBean item) {
        switch (helper.getItemViewType()) {
            case ITEM:
                convertItem(helper, item);
                break;
            case HEAD:
                DatePickHorizontal pickHorizontal = helper.getView(R.id.datePick);
                // The header is re-initialised on each bind using the item's "today" timestamp.
                pickHorizontal.init(mSelectPick, item.getTodayTimeStmap());

                break;
            case SUB_TITLE:
                if (StringHelper.isNotEmpty(item.getBuildingTitle())) {
                    helper.setText(R.id.textViewTitle, item.getBuildingTitle());
                }
                break;
        }
    }

    public void setISelectPick(DatePickHorizontal.ISelectPick selectPick) {
        mSelectPick = selectPick;
    }

    @Override
    public void setNewData(@Nullable List<MeetingMultiBean> data) {
        super.setNewData(data);
    }

    void convertItem(BaseViewHolder helper, MeetingMultiBean item) {
        helper.setText(R.id.textViewTtitle, item.getMeetRoomBean().getName());
        helper.setText(R.id.textViewPrice, BaseApplication.getApplication().getString(R.string.roomPrice, item.getMeetRoomBean().getUnivalence()));
        SmartImageView imageView = helper.getView(R.id.imageViewLogo);
        imageView.setUrl(item.getMeetRoomBean().getPictureUrl(), R.drawable.bg_hd_loading);
        TimePickHorizontal timePickHorizontal = helper.getView(R.id.timePickHorizontal);
        // The scroll index is applied on this bind. Because it is reset just below, later rebinds
        // pass -1.
        timePickHorizontal.setData(item.getMeetRoomBean().getTimeInfoMultiEntities(), item.getScrollIndex());
        //scroll只定位一次
        item.setScrollIndex(-1);

        showTime(helper, item, timePickHorizontal);

        /*timePickHorizontal 选择变化时，更新起止时间*/
        timePickHorizontal.setOnChangeListener(new TimePickHorizontal.ChangeListener() {
            @Override
            public void onChange(String startTime, String endTime) {
                item.setStartTime(startTime);
                item.setEndTime(endTime);
                showTime(helper, item, timePickHorizontal);
            }
        });

    }

    /**
     * Shows the booking area only when a start time is set. It then derives the duration and fee
     * from the number of picked slots.
     */
    private void showTime(BaseViewHolder helper, MeetingMultiBean item, TimePickHorizontal timePickHorizontal) {
        if (StringHelper.isNotEmpty(item.getStartTime())) {

            ViewHelper.showView(helper.getView(R.id.linearLayoutButton));

            // Each slot counts as half an hour. For example, 3 slots gives 1.5 with one decimal
            // place.
            BigDecimal decimal = new BigDecimal(timePickHorizontal.getTimePickCount() * 0.5).setScale(1, BigDecimal.ROUND_HALF_UP);
            helper.setText(R.id.textViewPickTip, BaseApplication.getApplication().getString(R.string.roomPickTip, item.getStartTime(), item.getEndTime(), decimal.toString()));


            //为预定按钮设置监听
            helper.addOnClickListener(R.id.textViewButton);

            BigDecimal price = new BigDecimal(item.getMeetRoomBean().getUnivalence());
            // The fee is the unit price times the slot count, rounded half-up to two decimals. For
            // example, a price of 50 and 3 slots gives "150.00".
            item.setFee(price.multiply(new BigDecimal(timePickHorizontal.getTimePickCount())).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

        } else {
            ViewHelper.goneView(helper.getView(R.id.linearLayoutButton));
        }
    }
}

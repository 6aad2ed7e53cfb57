/*
 * Renders the station list as several row kinds in one adapter: a horizontal date-picker header, a
 * separator, station rows and an empty-state tip. convert dispatches on each row's view type.
 * Station rows are filled by convertItem, and the header picker gets the listener stored by
 * setISelectPick. A tap on a row's booking button is reported through the adapter's item-child
 * click mechanism.
 */
package com.briverex.business.stationlist;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.StationListMultiBean;
import com.briverex.bean.business.StationBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.BaseApplication;
import com.briverex.view.SmartImageView;
import com.briverex.view.datepick.DatePickHorizontal;

/**
 * 站点列表适配器
 */
public class StationListAdapter extends BaseMultiItemQuickAdapter<StationListMultiBean, BaseViewHolder> implements IMultiTypeConst,IBusinessConst{
    /**
     * This listener is handed to the header date picker. It must be set before the header row
     * binds, or the picker is initialised with null.
     */
    DatePickHorizontal.ISelectPick mSelectPick;

    public StationListAdapter() {
        // No initial list is passed; the presenter supplies all rows later.
        super(null);
        addItemType(10, R.layout.item_meeting_head_date);
        addItemType(11, R.layout.item_separation);
        addItemType(5, R.layout.item_station);
        addItemType(8, R.layout.item_none_tip_imageview);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationListMultiBean item) {
        // A view type that matches none of the cases binds nothing and shows its layout as
        // inflated.
        switch (helper.getItemViewType()){
            case ITEM:
                convertItem(helper,item.getStationBean());
                break;
            case HEAD:
                DatePickHorizontal datePickHorizontal = helper.getView(R.id.datePick);
                // The header picker starts at the time carried by its bean, which the presenter
                // builds from the server's current time.
                datePickHorizontal.init(mSelectPick,item.getTime());
                break;
            case EMPTY:
                helper.setText(R.id.textViewTip,R.string.bookStationNone);
                break;
            default:
                break;
        }
    }

    void convertItem(BaseViewHolder helper, StationBean item) {
        Resources resources = BaseApplication.getApplication().getResources();
        //站点图标
        SmartImageView smartImageView = helper.getView(R.id.imageLogo);
        smartImageView.setUrl(item.getCoverUrl());

        //站点名称
        helper.setText(R.id.textViewTitle,item.getName());

        //站点单价
        String unitPriceString = resources.getString(R.string.bookStationDay,item.getUnitPrice());
        // The unit price is formatted into the per-day string resource; the name and address are
        // set as returned.
        helper.setText(R.id.textViewDay,unitPriceString);

        //站点地址
        helper.setText(R.id.textViewAddress,item.getAddress());

        //站点开放时间
        helper.setText(R.id.textViewTime,resources.getString(R.string.bookStationOpenTime,item.getStartTime(),item.getEndTime()));

        //站点数量
        helper.setText(R.id.textViewCount,item.getCount());

        //预定按钮
        helper.addOnClickListener(R.id.textViewButton);
    }

    /**
     * Call this before the header row binds so the picker receives the listener.
     */
    public void setISelectPick(DatePickHorizontal.ISelectPick selectPick){
        mSelectPick = selectPick;
    }
}

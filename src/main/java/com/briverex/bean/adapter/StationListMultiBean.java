/*
 * Rows of a station list: SUB_TITLE with no arguments, HEAD from a long time value, ITEM from a
 * StationBean, or any type passed as an int. The int and long constructors differ only by
 * parameter type, so a caller passing a time must pass a long, because an int argument selects the
 * type constructor instead.
 */
package com.briverex.bean.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briverex.bean.business.StationBean;

public class StationListMultiBean implements IMultiTypeConst, MultiItemEntity {
    long time;
    StationBean stationBean;
    int type = 0;

    public StationListMultiBean() {
        this.type = SUB_TITLE;
    }

    public StationListMultiBean(int type) {
        this.type = type;
    }

    public StationListMultiBean(long timeL) {
        this.type = HEAD;
        this.time = timeL;
    }

    public StationListMultiBean(StationBean station) {
        this.stationBean = station;
        this.type = ITEM;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public StationBean getStationBean() {
        return stationBean;
    }

    public void setStationBean(StationBean stationBean) {
        this.stationBean = stationBean;
    }


    @Override
    public int getItemType() {
        return type;
    }
}

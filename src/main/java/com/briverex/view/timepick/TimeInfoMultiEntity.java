/*
 * Holds one time-picker slot: an hour, a minute value and whether the slot is booked. From these
 * it works out the view-type code that the adapter uses to choose a layout.
 */
package com.briverex.view.timepick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briverex.bean.adapter.IMultiTypeConst;

/*
 * 时间选择  时间配置
 */

public class TimeInfoMultiEntity implements MultiItemEntity, IMultiTypeConst {

    int time = 0;
    int minuter = 0;
    boolean isBook = false;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getMinuter() {
        return minuter;
    }

    public void setMinuter(int minuter) {
        this.minuter = minuter;
    }


    public boolean isBook() {
        return isBook;
    }

    public void setBook(boolean book) {
        isBook = book;
    }

    @Override
    public int getItemType() {
        if (minuter == 0 && time == 0) {//空白占位
            return 8;
        } else if (time == 23) {//最后一个整点
            return 17;
        } else if (minuter == 0) {//整点
            return 13;
        } else {//半点
            return 14;
        }
    }
}

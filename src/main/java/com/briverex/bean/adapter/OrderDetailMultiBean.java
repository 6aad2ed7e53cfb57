/*
 * Describes one row of an order detail list, typed by its constructor: EMPTY with no arguments,
 * HEAD for an OrderDetailBean, TITLE for a string resource id, TIP for plain text, and SUB_TITLE
 * for a resource id plus text, with an optional color. Because the int and String one-argument
 * overloads give different types, passing a resource id makes a TITLE row while a literal string
 * makes a TIP row. The booking time, count and unit-price strings for the head are set only
 * through setters.
 */
package com.briverex.bean.adapter;

import android.support.annotation.StringRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briverex.bean.business.order.OrderDetailBean;

public class OrderDetailMultiBean implements MultiItemEntity, IMultiTypeConst {
    int type = 0;
    OrderDetailBean meetingOrderBean;
    /**
     * String resource id, not text; 0 when the row was built without a title.
     */
    int title;
    String subTitle;
    String headBookTime;
    String headCount;
    String headUnivalent;
    /**
     * Only the three-argument SUB_TITLE overload sets it; otherwise it stays 0.
     */
    int color;

    public OrderDetailMultiBean() {
        this.type = EMPTY;
    }


    public OrderDetailMultiBean(OrderDetailBean meetingOrderBean) {
        this.type = HEAD;
        this.meetingOrderBean = meetingOrderBean;
    }

    public OrderDetailMultiBean(@StringRes int title) {
        this.type = TITLE;
        this.title = title;
    }

    /**
     * The text is stored in subTitle, so for TIP rows getSubTitle returns it and getTitle does
     * not.
     */
    public OrderDetailMultiBean(String title) {
        this.type = TIP;
        this.subTitle = title;
    }

    public OrderDetailMultiBean(@StringRes int title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
        this.type = SUB_TITLE;
    }

    public OrderDetailMultiBean(@StringRes int title, String subTitle, int color) {
        this.title = title;
        this.color = color;
        this.subTitle = subTitle;
        this.type = SUB_TITLE;
    }

    public OrderDetailBean getMeetingOrderBean() {
        return meetingOrderBean;
    }

    public void setMeetingOrderBean(OrderDetailBean meetingOrderBean) {
        this.meetingOrderBean = meetingOrderBean;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getHeadBookTime() {
        return headBookTime;
    }

    public void setHeadBookTime(String headBookTime) {
        this.headBookTime = headBookTime;
    }

    public String getHeadCount() {
        return headCount;
    }

    public void setHeadCount(String headCount) {
        this.headCount = headCount;
    }

    public String getHeadUnivalent() {
        return headUnivalent;
    }

    public void setHeadUnivalent(String headUnivalent) {
        this.headUnivalent = headUnivalent;
    }

    @Override
    public int getItemType() {

        return type;
    }
}

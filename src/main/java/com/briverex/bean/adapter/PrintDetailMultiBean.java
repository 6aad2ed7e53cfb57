/*
 * Rows of a print order detail list, typed by their constructor: HEAD for an OrderHeadBean, EMPTY
 * with no arguments, TITLE for a title string, ITEM for a title with styled or plain text, REFUNDS
 * for a title, text and status, or any type passed in. Styled text goes in subTitle and plain text
 * in info, so which field holds an ITEM row's text depends on the overload used.
 */
package com.briverex.bean.adapter;

import android.text.SpannableString;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briverex.bean.business.order.OrderDetailBean;

public class PrintDetailMultiBean implements MultiItemEntity, IMultiTypeConst {
    String title;
    SpannableString subTitle;
    String info;
    OrderHeadBean headBean;
    int type = 0;
    OrderDetailBean mOrderDetailBean;
    /**
     * Set only through setColor; no constructor assigns it.
     */
    int color;
    int status;

    public PrintDetailMultiBean(OrderHeadBean headBean) {
        this.type = HEAD;
        this.headBean = headBean;
    }

    public PrintDetailMultiBean() {
        this.type = EMPTY;
    }

    public PrintDetailMultiBean(String title) {
        this.type = TITLE;
        this.title = title;
    }

    /**
     * The second argument is stored in info, not in the SpannableString subTitle. The status is
     * kept as given.
     */
    public PrintDetailMultiBean(String title, String subTitle, int status) {
        this.type = REFUNDS;
        this.title = title;
        this.info = subTitle;
        this.status = status;
    }

    public PrintDetailMultiBean(String title, SpannableString subTitle) {
        this.title = title;
        this.subTitle = subTitle;
        this.type = ITEM;
    }

    public PrintDetailMultiBean(String title, String info) {
        this.type = ITEM;
        this.title = title;
        this.info = info;
    }

    /**
     * This overload does not set the type, so the row reports 0, the field default, which matches
     * none of the IMultiTypeConst values.
     */
    public PrintDetailMultiBean(OrderDetailBean ben) {
        this.mOrderDetailBean = ben;
    }

    public OrderDetailBean getOrderDetailBean() {
        return mOrderDetailBean;
    }

    /**
     * Lets a caller pick any type while filling in the title and info.
     */
    public PrintDetailMultiBean(int type, String title, String info) {
        this.type = type;
        this.title = title;
        this.info = info;
    }

    public OrderHeadBean getHeadBean() {
        return headBean;
    }

    public void setHeadBean(OrderHeadBean headBean) {
        this.headBean = headBean;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SpannableString getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(SpannableString subTitle) {
        this.subTitle = subTitle;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

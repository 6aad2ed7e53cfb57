/*
 * Rows of an invite history list: a time header built from a string (TIME) or one invite entry
 * (ITEM). The type field starts at 0, but each constructor overwrites it, and the setters change
 * only the payload.
 */
package com.briverex.bean.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briverex.bean.business.InviteHistoryBean;

public class InviteMultiBean implements MultiItemEntity, IMultiTypeConst {
    int type = 0;
    private String time;
    private InviteHistoryBean item;

    public InviteMultiBean(InviteHistoryBean bean) {
        type = ITEM;
        item = bean;
    }

    public InviteMultiBean(String time) {
        type = TIME;
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public InviteHistoryBean getItem() {
        return item;
    }

    public void setItem(InviteHistoryBean item) {
        this.item = item;
    }

    @Override
    public int getItemType() {
        return type;
    }
}

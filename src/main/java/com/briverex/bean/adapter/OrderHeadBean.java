/*
 * Plain holder of five int resource ids for an order header: status, sub-status, status
 * description, background and tip. It carries no type tag of its own; PrintDetailMultiBean holds
 * it as the payload of a HEAD row. Each field stays 0 until its setter is called.
 */
package com.briverex.bean.adapter;

public class OrderHeadBean {
    int statusDesResId;
    int subStatusResId;
    int statusResId;
    int bgResId;
    int tipResId;

    public int getStatusDesResId() {
        return statusDesResId;
    }

    public void setStatusDesResId(int statusDesResId) {
        this.statusDesResId = statusDesResId;
    }

    public int getSubStatusResId() {
        return subStatusResId;
    }

    public void setSubStatusResId(int subStatusResId) {
        this.subStatusResId = subStatusResId;
    }

    public int getStatusResId() {
        return statusResId;
    }

    public void setStatusResId(int statusResId) {
        this.statusResId = statusResId;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public int getTipResId() {
        return tipResId;
    }

    public void setTipResId(int tipResId) {
        this.tipResId = tipResId;
    }
}

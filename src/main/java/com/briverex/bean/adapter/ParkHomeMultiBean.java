/*
 * Rows of the park home list: EMPTY with no arguments, TITLE from a drawable resource id, ACTIVITY
 * from a HotActivityBean and SERVER from a ServerBean. The adapter reads each row's type back
 * through getItemType. No constructor sets the isTypeLast flag; callers mark it with setTypeLast.
 */
package com.briverex.bean.adapter;

import android.support.annotation.DrawableRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briverex.bean.business.HotActivityBean;
import com.briverex.bean.business.ServerBean;

/**
 * Desc:多种布局类
 */
public class ParkHomeMultiBean implements MultiItemEntity, IMultiTypeConst {
    /**
     * Starts at 0, but every constructor replaces it, so a constructed row never reports 0.
     */
    int mItemType = 0;
    //last标志
    boolean isTypeLast=false;
    //标题资源id
    @DrawableRes
    int titleResId;
    //伙伴服务
    ServerBean server;
    //最新活动
    HotActivityBean activity;

    public ParkHomeMultiBean() {
        this.mItemType = EMPTY;
    }

    /**
     * The title is given as a drawable resource, not as text or a string id.
     */
    public ParkHomeMultiBean(@DrawableRes int titleResId) {
        this.mItemType = TITLE;
        this.titleResId = titleResId;
    }

    public ParkHomeMultiBean(HotActivityBean bean) {
        this.mItemType = ACTIVITY;
        this.activity = bean;
    }

    public ParkHomeMultiBean(ServerBean server) {

        this.mItemType = SERVER;
        this.server = server;
    }

    public boolean isTypeLast() {
        return isTypeLast;
    }

    public void setTypeLast(boolean typeLast) {
        isTypeLast = typeLast;
    }

    @Override
    public int getItemType() {

        return mItemType;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public ServerBean getServer() {
        return server;
    }

    public void setServer(ServerBean server) {
        this.server = server;
    }

    public HotActivityBean getActivity() {
        return activity;
    }

    public void setActivity(HotActivityBean activity) {
        this.activity = activity;
    }
}

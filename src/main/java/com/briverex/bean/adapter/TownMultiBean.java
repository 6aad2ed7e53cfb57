/*
 * Wraps either a drawable image resource or a ServerBean as one adapter list entry, and returns a
 * fixed type code from getItemType so the multi-type adapter can pick the matching layout.
 */
package com.briverex.bean.adapter;

import android.support.annotation.DrawableRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briverex.bean.business.ServerBean;

public class TownMultiBean implements MultiItemEntity,IMultiTypeConst{
    int imageResId;

    ServerBean bean;
    int type;
    public TownMultiBean(@DrawableRes int res){
        imageResId = res;
        type = 9;
    }

    public TownMultiBean(ServerBean folder){
        type = 6;
        this.bean = folder;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getImageResId() {
        return imageResId;
    }

    public ServerBean getBean() {
        return bean;
    }
}

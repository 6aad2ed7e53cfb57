/*
 * One row of a search results list: EMPTY with no arguments, ACTIVITY or SERVER around the
 * matching bean, or TITLE from a heading with an optional count string. Unlike the other row
 * classes here, it has setItemType, so a caller can change the type after construction
 * independently of the payload.
 */
package com.briverex.bean.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briverex.bean.business.HotActivityBean;
import com.briverex.bean.business.ServerBean;

public class SearchMultiBean implements MultiItemEntity, IMultiTypeConst {
    String title;

    /**
     * Starts at 1, the value of TITLE, but every constructor overwrites it.
     */
    int itemType = 1;
    ServerBean serverBean;
    HotActivityBean hotActivityBean;
    String count;

    public SearchMultiBean() {
        itemType = EMPTY;
    }

    public SearchMultiBean(HotActivityBean hotActivityBean) {
        itemType = ACTIVITY;
        this.hotActivityBean = hotActivityBean;
    }

    public SearchMultiBean(ServerBean serverBean) {
        itemType = SERVER;
        this.serverBean = serverBean;
    }

    public SearchMultiBean(String title) {
        this.itemType = TITLE;
        this.title = title;
    }
    /**
     * Also a TITLE row. The count is kept as text and is null when the one-argument overload is
     * used.
     */
    public SearchMultiBean(String title,String count) {
        this.itemType = TITLE;
        this.title = title;
        this.count = count;
    }
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public HotActivityBean getHotActivityBean() {
        return hotActivityBean;
    }

    public void setHotActivityBean(HotActivityBean hotActivityBean) {
        this.hotActivityBean = hotActivityBean;
    }

    public ServerBean getServerBean() {
        return serverBean;
    }

    public void setServerBean(ServerBean serverBean) {
        this.serverBean = serverBean;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}

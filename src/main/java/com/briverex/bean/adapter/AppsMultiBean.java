/*
 * Wraps one row of a multi-layout grid: a single application tile, a category title, or the user's
 * own application list. The constructor used sets both the view type that getItemType returns and
 * the span, and nothing changes either later.
 */
package com.briverex.bean.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.constvalue.IMoreApplicationConst;

import java.util.List;

/**
 * Desc:多种布局数据集
 */
public class AppsMultiBean implements MultiItemEntity, IMoreApplicationConst,IMultiTypeConst{
    int mItemType;

    //应用分类标题栏
    String title;

    //我的应用数据
    List<ApplicationBean> mList;
    /**
     * Grid columns the row takes: 1 for a single tile, 4 for title and list rows, which the
     * comment below says fill a whole row.
     */
    byte spanSize = 1;
    ApplicationBean item;

    public AppsMultiBean(ApplicationBean bean) {

        this.mItemType = MORE_APPS;
        spanSize = 1;
        this.item = bean;
    }

    //分类标题栏是独占一行的
    public AppsMultiBean(String title) {
        this.mItemType = TITLE;
        this.title = title;
        spanSize = 4;
    }

    public AppsMultiBean(List<ApplicationBean> list) {

        this.mItemType = MINE_APPS;
        this.mList = list;
        spanSize = 4;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public String getTitle() {
        return title;
    }

    public List<ApplicationBean> getList() {
        return mList;
    }

    public ApplicationBean getItem() {
        return item;
    }

    public int getSpanSize() {
        return spanSize;
    }
}

/*
 * Tags a contact-list row as an image row holding a drawable resource id (IMAGE) or a contact row
 * holding a ContactBean (ITEM). The setters change only the payload, never the type, and the field
 * the constructor did not set stays 0 or null.
 */
package com.briverex.bean.adapter;

import android.support.annotation.DrawableRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briverex.bean.business.ContactBean;

public class ComContactMultiBean implements MultiItemEntity, IMultiTypeConst {
    int type;
    int imageResId;
    ContactBean bean;

    public ComContactMultiBean(@DrawableRes int imageResId) {
        this.imageResId = imageResId;
        this.type = IMAGE;
    }

    public ComContactMultiBean(ContactBean bean) {
        this.bean = bean;
        this.type = ITEM;
    }

    @Override
    public int getItemType() {
        return type;
    }


    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }


    public ContactBean getBean() {
        return bean;
    }

    public void setBean(ContactBean bean) {
        this.bean = bean;
    }
}

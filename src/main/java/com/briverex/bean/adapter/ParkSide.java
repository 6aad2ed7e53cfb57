/*
 * Adapts a ParksBean for an indexable list. getFieldIndexBy returns the park's value to index on,
 * and the library passes back the index text and its pinyin, which are stored in name and pinyin.
 */
package com.briverex.bean.adapter;

import com.briverex.bean.business.ParksBean;

import me.yokeyword.indexablerv.IndexableEntity;

public class ParkSide implements IndexableEntity {
    ParksBean item;
    private String pinyin;
    private String name;

    public ParksBean getItem() {
        return item;
    }

    public ParkSide(ParksBean bean) {
        this.item = bean;
    }
    @Override
    public String getFieldIndexBy() {
        return item.getValue();
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}

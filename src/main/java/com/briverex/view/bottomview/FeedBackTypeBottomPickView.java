/*
 * Single-wheel picker whose items come from setData, which wraps each string as both title and
 * data and selects the first one; getFeedBackType returns the selected title.
 */
package com.briverex.view.bottomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.library.frame.view.WheelView;

import java.util.List;

public class FeedBackTypeBottomPickView extends BaseBottomWheelView {
    List<WheelView.Info> mFeedBackTypeList;

    public void setData(String[] list) {
        mFeedBackTypeList = Lists.newArrayList();
        Stream.of(list).forEach(string -> {
            mFeedBackTypeList.add(new WheelView.Info(string.toString(), string));
        });
        mWheelViewLeft.setItems(mFeedBackTypeList);
        mWheelViewLeft.setSeletion(0);
    }

    @Override
    void initData() {

    }

    /**
     * An empty title and setSingle are applied at construction, and initData stays empty because
     * the items arrive only through setData.
     */
    public FeedBackTypeBottomPickView(@NonNull Context context) {
        super(context);
        setTitle("");
        setSingle();
    }

    @Override
    protected void initView(AttributeSet attrs) {
        super.initView(attrs);
    }

    public String getFeedBackType() {
        return mWheelViewLeft.getSeletedItem().getTitle();
    }
}

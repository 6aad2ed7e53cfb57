/*
 * Two-wheel address picker: the left wheel lists InviteAddressBean entries by name, and the right
 * wheel lists the names in the selected entry's getList. getAddress joins both selected titles
 * with a hyphen.
 */
package com.briverex.view.bottomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.bean.business.InviteAddressBean;
import com.briverex.library.frame.view.WheelView;

import java.util.List;

public class InviteAddressBottomPickView extends BaseBottomWheelView {

    public InviteAddressBottomPickView(@NonNull Context context) {
        super(context);
    }

    @Override
    void initData() {

    }

    List<WheelView.Info> mInviteLeftList;
    public void setData(List<InviteAddressBean> list) {
        mInviteLeftList = Lists.newArrayList();
        Stream.of(list).forEach(inviteAddressBean -> {
            mInviteLeftList.add(new WheelView.Info(inviteAddressBean.getName(), inviteAddressBean));
        });
        mWheelViewLeft.setItems(mInviteLeftList);
        List<WheelView.Info> inviteRightList = Lists.newArrayList();
        // The right wheel is seeded from the first bean, so setData needs a non-empty list.
        Stream.of(list.get(0).getList()).forEach(addressBean -> {
            inviteRightList.add(new WheelView.Info(addressBean.getName(), addressBean));
        });
        mWheelViewRight.setItems(inviteRightList);
        // Each left-wheel change rebuilds the right wheel from that bean's own list and resets it
        // to the first item, so the right selection belongs to the current left entry.
        mWheelViewLeft.setOnWheelViewListener((selectedIndex, item) -> {
            InviteAddressBean infos = (InviteAddressBean) item.getData();
            List<WheelView.Info> mAddressList = Lists.newArrayList();
            Stream.of(infos.getList()).forEach(addressBean -> {
                mAddressList.add(new WheelView.Info(addressBean.getName(), addressBean));
            });
            mWheelViewRight.setItems(mAddressList);
            mWheelViewRight.setSeletion(0);
        });
        // Both wheels start at index 0, matching the first bean used to seed the right wheel.
        mWheelViewLeft.setSeletion(0);
        mWheelViewRight.setSeletion(0);
    }

    @Override
    protected void initView(AttributeSet attrs) {
        super.initView(attrs);
        setTitle(R.string.pickAddress);
    }

    public String getAddress() {
        return mWheelViewLeft.getSeletedItem().getTitle() + "-" + mWheelViewRight.getSeletedItem().getTitle();
    }
}

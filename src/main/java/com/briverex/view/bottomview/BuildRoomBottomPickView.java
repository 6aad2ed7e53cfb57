/*
 * Two-level picker: the left wheel lists buildings, and the right wheel lists the rooms of the
 * selected building. setData fills both wheels from the building list and installs a listener that
 * rebuilds the room wheel whenever the building changes. The getters then read the current
 * selections back as beans, ids or a joined name. initView sets the title after the base layout
 * setup.
 */
package com.briverex.view.bottomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.bean.business.BuildingBean;
import com.briverex.bean.business.RoomlistBean;
import com.briverex.library.frame.view.WheelView;
import com.briverex.library.util.ListHelper;

import java.util.List;

public class BuildRoomBottomPickView extends BaseBottomWheelView {

    /**
     * Rebuilt from scratch on each setData call.
     */
    List<WheelView.Info> mBuildingList;

    public void setData(List<BuildingBean> list) {
        mBuildingList = Lists.newArrayList();
        Stream.of(list).forEach(buildingBean -> mBuildingList.add(new WheelView.Info(buildingBean.getName(), buildingBean)));
        mWheelViewLeft.setItems(mBuildingList);
        // Before any selection is made, the rooms shown are those of the first building; an empty
        // list leaves the room wheel empty.
        List<WheelView.Info> tmpRoomList = Lists.newArrayList();
        if (ListHelper.isNotEmpty(list))
            Stream.of(list.get(0).getRoomlist()).forEach(roomBean -> tmpRoomList.add(new WheelView.Info(roomBean.getName(), roomBean)));
        mWheelViewRight.setItems(tmpRoomList);
        // Each building change replaces the room items and resets the room selection to the first
        // entry.
        mWheelViewLeft.setOnWheelViewListener((selectedIndex, info) -> {
            BuildingBean infos = (BuildingBean) info.getData();
            List<WheelView.Info> roomList = Lists.newArrayList();
            Stream.of(infos.getRoomlist()).forEach(roomBean -> roomList.add(new WheelView.Info(roomBean.getName(), roomBean)));
            mWheelViewRight.setItems(roomList);
            mWheelViewRight.setSeletion(0);
        });
        // Both wheels start at their first item.
        mWheelViewLeft.setSeletion(0);
        mWheelViewRight.setSeletion(0);
    }

    @Override
    void initData() {
    }

    public BuildRoomBottomPickView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView(AttributeSet attrs) {
        super.initView(attrs);
        setTitle(R.string.pickPark);
    }

    /**
     * Unlike getSelectBuildingId, this has no null checks, so it needs a selection that carries
     * data.
     */
    public BuildingBean getBuildingBean() {
        return (BuildingBean) mWheelViewLeft.getSeletedItem().getData();
    }

    public RoomlistBean getRoomlistBean() {
        return (RoomlistBean) mWheelViewRight.getSeletedItem().getData();
    }

    /**
     * Returns 0 when the wheel, its selection or the selection's data is missing, for example
     * before setData has been called.
     */
    public int getSelectBuildingId() {
        return mWheelViewLeft == null || mWheelViewLeft.getSeletedItem() == null || mWheelViewLeft.getSeletedItem().getData() == null ? 0 : ((BuildingBean) mWheelViewLeft.getSeletedItem().getData()).getId();
    }

    public int getSelectRoomId() {
        return mWheelViewRight == null || mWheelViewRight.getSeletedItem() == null || mWheelViewRight.getSeletedItem().getData() == null ? 0 : ((RoomlistBean) mWheelViewRight.getSeletedItem().getData()).getId();
    }

    /**
     * Joins the two titles with a hyphen, so "Block A" and "101" give "Block A-101"; both wheels
     * need a selection.
     */
    public String getBuildingRoomName() {
        return mWheelViewLeft.getSeletedItem().getTitle() + "-" + mWheelViewRight.getSeletedItem().getTitle();
    }
}

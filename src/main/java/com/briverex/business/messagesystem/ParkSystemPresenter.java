/*
 * Reads the current user's system messages from UserModel synchronously, collects the ids of
 * unread ones, and passes the list to the view. getList and setRead both post a
 * MessageLoadEventBus with first argument 0 and a flag that is true once no tracked unread id
 * remains.
 */
package com.briverex.business.messagesystem;

import com.google.common.collect.Maps;
import com.briverex.AppInfo;
import com.briverex.bean.business.ParkNoticeBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.eventbus.MessageLoadEventBus;
import com.briverex.library.util.ListHelper;
import com.briverex.model.UserModel;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ParkSystemPresenter extends WisdomPresenter implements ParkSystemContract.IPresenter, IBusinessConst {
    /**
     * getList adds unread ids to this map and setRead removes them.
     */
    Map<Long, Boolean> mNoReadMap = Maps.newHashMap();
    ParkSystemContract.IView mIView;

    public ParkSystemPresenter(ParkSystemContract.IView baseView) {
        super(baseView);
        this.mIView = baseView;
    }

    @Override
    public void getList() {
        List<ParkNoticeBean> list = UserModel.getInstance().getSystemMessageList(AppInfo.getInstance().getUserId());
        if (ListHelper.isNotEmpty(list)) {
            for (int i = 0; i < ListHelper.getListSize(list); i++) {
                if (!list.get(i).isRead()) {
                    mNoReadMap.put(list.get(i).getId(), true);
                }
            }
        }
        EventBus.getDefault().post(new MessageLoadEventBus(0, mNoReadMap.size() <= 0));
        mIView.showList(list);
        // A fixed count of 1 goes to handleLoadMoreStatus, whatever the list size.
        handleLoadMoreStatus(mIView, 1);
    }

    @Override
    public void setRead(long id) {
        UserModel.getInstance().setSystemMessageRead(AppInfo.getInstance().getUserId(), id);
        // The read state is stored first; the event fires only when this id was the last tracked
        // unread one.
        if (mNoReadMap.containsKey(id)) {
            mNoReadMap.remove(id);
            if (mNoReadMap.size() <= 0) {
                EventBus.getDefault().post(new MessageLoadEventBus(0, true));
            }
        }
    }
}

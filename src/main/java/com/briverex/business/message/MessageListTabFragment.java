package com.briverex.business.message;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.adapter.MessageTabEntity;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.constvalue.IConst;
import com.briverex.eventbus.MessageLoadEventBus;
import com.briverex.library.android.ConstantHelper;
import com.briverex.library.frame.container.tab.BaseTabPagerFragment;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/message/messageListFragment")
public class MessageListTabFragment extends BaseTabPagerFragment implements IRouterConst, IRouterKeyConst, IBusinessConst, IConst {
    int mRemoveCount = 0;
    int mHasData = 0;
    Map<Integer, Boolean> mNoReadType = Maps.newHashMap();

    @Override
    public void stopLoadingView() {

    }

    @Override
    protected ArrayList getTabEntityArray() {
        ArrayList<MessageTabEntity> customTabEntities = Lists.newArrayList();
        customTabEntities.add(new MessageTabEntity(R.string.messageSystemTitle, "/message/messageListSystemFragment"));
        customTabEntities.add(new MessageTabEntity(R.string.messageNoticeTitle, "/message/messageListNoticeFragment"));
        if (AppInfo.getInstance().getUserInfo() != null && AppInfo.getInstance().getUserInfo().getIsCompanyAdmin() == 1) {
            customTabEntities.add(new MessageTabEntity(R.string.messageApproveTitle, "/message/messageListApproveFragment"));
        }
        return customTabEntities;
    }


    @Override
    public void initView() {
        super.initView();
        setViewPagerAdapter(new MessagePagerAdapter(getChildFragmentManager(), getTabEntityArray()));
    }

    @Override
    protected void initData() {
        registerEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageLoadEventBus bus) {
        if (!bus.isAllRead()) {
            mNoReadType.put(bus.getType(), true);
            mCommonTabLayout.showDot(bus.getType());
            ConstantHelper.writeBoolean("messageStatus", true);
        } else {
            if (mNoReadType.containsKey(bus.getType())) {
                mCommonTabLayout.hideMsg(bus.getType());
                mNoReadType.remove(bus.getType());
                if (mNoReadType.size() <= 0) {
                    ConstantHelper.writeBoolean("messageStatus", false);
                }
            }
        }
    }
}

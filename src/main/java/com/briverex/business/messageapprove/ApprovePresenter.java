/*
 * Loads the park's approval requests, works out which ones the current user has not read, and
 * sends pass or reject decisions. Unread ids live in mNoReadMap: getList rebuilds it and setRead
 * removes entries from it. Both post a MessageLoadEventBus of type 2 whose flag becomes true once
 * nothing unread remains.
 */
package com.briverex.business.messageapprove;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.briverex.AppInfo;
import com.briverex.bean.business.ApproveBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.eventbus.MessageLoadEventBus;
import com.briverex.library.util.ListHelper;
import com.briverex.model.UserModel;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApprovePresenter extends WisdomPresenter implements ApproveContract.IPresenter {
    ApproveContract.IView mIView;

    public ApprovePresenter(ApproveContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getList(boolean isRefresh) {
        // The page is reset and the whole list comes from one request. isRefresh only reaches the
        // error path, and handlerRequest always replaces the shown list.
        mPage = 0;
        addDisposable(UserModel.getInstance().getMessageApprove(AppInfo.getInstance().getParkId())
                .compose(this.request())
                .map(response -> {
                    List<ApproveBean> list = getResponseQueryIsList(response);
                    // Cleared first so that ids from an earlier load cannot keep the unread flag
                    // set.
                    mNoReadMap.clear();
                    if (ListHelper.isNotEmpty(list)) {
                        Stream.of(list).forEach(approveBean -> {
                            // Only status 0 items can be unread. Their read state is looked up for
                            // type 2 and the current user; for example, an unread item with id 7
                            // puts 7 in the map.
                            if (approveBean.getStatus() != 0) {
                                approveBean.setRead(true);
                            } else {
                                approveBean.setRead(UserModel.getInstance().getApproveNoticeIsRead(approveBean.getId(), 2, AppInfo.getInstance().getUserId()));
                                if (!approveBean.isRead())
                                    mNoReadMap.put(approveBean.getId(), true);
                            }
                        });
                    }
                    // The flag is true whenever the map is empty, including when the list is
                    // empty.
                    EventBus.getDefault().post(new MessageLoadEventBus(2, mNoReadMap.size() > 0 ? false : true));
                    if (ListHelper.isEmpty(list)) {
                        list = Lists.newArrayList();
                    }
                    return list;
                })
                .subscribe(list -> {
                            handlerRequest(list);
                        },
                        throwable -> handleError(throwable, mIView, true, isRefresh)));
    }

    private void handlerRequest(List<ApproveBean> list) {
        mIView.showList(list, true);
        handleLoadMoreStatus(mIView, 1);
    }

    @Override
    public void handleApprove(String mobile, boolean isPass) {
        // The decision is sent as the type string adopt or refuse, together with the applicant's
        // mobile number.
        String type = "adopt";
        if (!isPass) {
            type = "refuse";
        }
        addDisposable(UserModel.getInstance().handleApprove(type, mobile).compose(this.request())
                .subscribe(response -> {
                            mIView.showHandleApprove();
                            getList(true);
                        },
                        throwable -> handleError(throwable, mIView, true, false)));
    }

    @Override
    public void setRead(long id) {
        UserModel.getInstance().setApproveNoticeRead(id, 2, AppInfo.getInstance().getUserId());
        // The event is posted only when removing this id empties the map; ids not in the map
        // change nothing.
        if (mNoReadMap.containsKey(id)) {
            mNoReadMap.remove(id);
            if (mNoReadMap.size() <= 0) {
                EventBus.getDefault().post(new MessageLoadEventBus(2, true));
            }
        }
    }

    // ids of pending approvals not yet read by the current user
    Map<Long, Boolean> mNoReadMap = Maps.newHashMap();
}

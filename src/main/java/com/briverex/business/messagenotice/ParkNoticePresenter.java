/*
 * Loads notices through UserModel, marks each one with the read state stored for the current user,
 * and hands the list to the view. Unread ids from the latest load live in mNoReadMap, which
 * getList rebuilds and setRead trims. Both methods post a MessageLoadEventBus with first argument
 * 1 and a flag that is true when nothing is left unread.
 */
package com.briverex.business.messagenotice;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.briverex.AppInfo;
import com.briverex.bean.business.ParkNoticeBean;
import com.briverex.bean.response.ResponseList;
import com.briverex.core.WisdomPresenter;
import com.briverex.eventbus.MessageLoadEventBus;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.ListHelper;
import com.briverex.model.UserModel;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ParkNoticePresenter extends WisdomPresenter implements ParkNoticeContract.IPresenter {
    /**
     * Only the keys matter; each holds the id of a notice still unread.
     */
    Map<Long, Boolean> mNoReadMap = Maps.newHashMap();
    ParkNoticeContract.IView mIView;

    public ParkNoticePresenter(ParkNoticeContract.IView baseView) {
        super(baseView);
        this.mIView = baseView;
    }

    @Override
    public void getList(boolean show) {
        // Every load resets to page 0 with limit 100000, and handleRequest always passes isReload
        // true, so a load-more call replaces the list rather than appending to it.
        mPage = 0;
        mLimit = 100000;
        this.addDisposable(UserModel.getInstance().getMessageNotice()
                .compose(this.<RxCacheResult<ResponseList<ParkNoticeBean>>>request())
                .map(new Function<RxCacheResult<ResponseList<ParkNoticeBean>>, List<ParkNoticeBean>>() {
                    @Override
                    public List<ParkNoticeBean> apply(RxCacheResult<ResponseList<ParkNoticeBean>> responseListRxCacheResult) throws Exception {
                        List<ParkNoticeBean> list = getResponseList(responseListRxCacheResult);
                        // Cleared on each response so that ids from an earlier load don't linger.
                        mNoReadMap.clear();
                        if (ListHelper.isNotEmpty(list)) {
                            Stream.of(list).forEach(value -> {
                                value.setRead(UserModel.getInstance().getApproveNoticeIsRead(value.getId(), 1, AppInfo.getInstance().getUserId()));
                                if (!value.isRead()) {
                                    mNoReadMap.put(value.getId(), true);
                                }
                            });
                        }
                        // Posted for every response, empty or not; for example, three notices that
                        // are all read leave the map empty, so the flag is true.
                        EventBus.getDefault().post(new MessageLoadEventBus(1, mNoReadMap.size() <= 0));
                        // An empty result is swapped for a fresh list before it reaches the view.
                        if (ListHelper.isEmpty(list)) {
                            list = Lists.newArrayList();
                        }
                        return list;
                    }
                })
                .subscribe(this::handleRequest, throwable -> handleError(throwable, mIView, true, show)));
    }

    @Override
    public void setRead(long id) {
        UserModel.getInstance().setApproveNoticeRead(id, 1, AppInfo.getInstance().getUserId());
        // An id missing from the last load, or already removed, changes nothing; removing the last
        // unread id posts the all-read event.
        if (mNoReadMap.containsKey(id)) {
            mNoReadMap.remove(id);
            if (mNoReadMap.size() <= 0) {
                EventBus.getDefault().post(new MessageLoadEventBus(1, true));
            }
        }
    }

    private void handleRequest(List<ParkNoticeBean> list) {
        mIView.showList(list,true);
        handleLoadMoreStatus(mIView, ListHelper.getListSize(list));
    }
}

/*
 * Loads the park's categorised application catalogue and turns it into a sectioned list for the
 * view. The catalogue is merged with the logged-in user's saved apps, and catalogue entries the
 * user already owns are marked. getList fetches the catalogue and hands it to handleRequest, which
 * builds header and item rows and then calls writeList. writeList reads the view's rows back on a
 * background task and stores a status-marked list in GlobalValue. addIds saves the user's
 * selection and refreshes that stored list, and unDisposable clears it.
 */
package com.briverex.business.parkapps;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.bean.adapter.AppsMultiBean;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.bean.business.MoreApplicationBean;
import com.briverex.constvalue.GlobalValue;
import com.briverex.constvalue.IConst;
import com.briverex.constvalue.IMoreApplicationConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.eventbus.ApplicationAddSuccessEventBus;
import com.briverex.eventbus.MainRefreshEventBus;
import com.briverex.library.BaseApplication;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.ListHelper;
import com.briverex.model.ParkModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.annotations.NonNull;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApplicationPresenter extends WisdomPresenter implements ApplicationContract.IPresenter, IMoreApplicationConst, IMultiTypeConst, IConst {

    ApplicationContract.IView mIView;

    public ApplicationPresenter(@NonNull ApplicationContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getList() {
        // The cached result is unpacked as a list of categories before handleRequest runs, and
        // failures are passed to handleError together with the view.
        addDisposable(ParkModel.getInstance().getMoreApplicationList()
                .compose(request())
                .subscribe((RxCacheResult result) -> handleRequest(getResponseQueryIsList(result)),
                        throwable -> handleError(throwable, mIView, true, true)));
    }

    private void handleRequest(List<MoreApplicationBean> moreList) {
        List<AppsMultiBean> adapters = Lists.newArrayList();
        List<ApplicationBean> mineApps = Lists.newArrayList();
        //我的应用
        if (AppInfo.getInstance().isLogin()) {
            // When nobody is logged in, mineApps stays empty, so the "mine" section is an empty
            // row and no catalogue item is marked as owned.
            mineApps = ParkModel.getInstance().getMayAppsDB(AppInfo.getInstance().getUserId());
        }
        adapters.add(new AppsMultiBean(BaseApplication.getApplication().getString(R.string.mineApp)));
        adapters.add(new AppsMultiBean(mineApps));
        // Keying the saved apps by app id lets each catalogue item be checked with a single map
        // lookup.
        Map<Integer, String> mineAppsMap = Stream.of(mineApps)
                .collect(Collectors.toMap(item -> item.getAppId(), item -> item.getName()));

        //更多应用
        if (moreList != null) {
            // Each category adds its title row and then one row per app, so a category with a null
            // app list adds only its title.
            Stream.of(moreList).forEach(item -> {
                adapters.add(new AppsMultiBean(item.getName()));
                if (item.getParkApplication() != null) {
                    Stream.of(item.getParkApplication())
                            .forEach(applicationBean -> {
                                // Every item first gets status 0 so that no status survives from
                                // elsewhere, and owned items are then raised to 2.
                                applicationBean.setStatus(0);
                                if (mineAppsMap.containsKey(applicationBean.getAppId()))
                                    applicationBean.setStatus(2);
                                adapters.add(new AppsMultiBean(applicationBean));
                            });
                }
            });

        }
        mineAppsMap.clear();
        mIView.showList(adapters);
        mIView.stopLoadingView();
        // This must run after showList, because writeList reads the rows back through getAllApps.
        writeList();
    }

    @Override
    public void unDisposable() {
        super.unDisposable();
        // Clears the list that writeList stored once this presenter's subscriptions are disposed.
        GlobalValue.clearApplicationList();
    }

    @Override
    public void addIds(List<ApplicationBean> list, long newId) {
        // Logged-out calls do nothing at all: nothing is saved, no events are posted and the view
        // is not told.
        if (AppInfo.getInstance().isLogin()) {
            ParkModel.getInstance().saveApps(AppInfo.getInstance().getUserId(), list);
            // The add-success event is sent only for a positive id, so a zero or negative newId
            // just saves the list.
            if (newId > 0)
                EventBus.getDefault().post(new ApplicationAddSuccessEventBus(newId));
            mIView.addApp(true);
            EventBus.getDefault().post(new MainRefreshEventBus());
            writeList();
        }
    }

    private void writeList() {
        // Saved apps are re-read from the database here rather than reused from handleRequest, so
        // a list just saved by addIds is reflected.
        runThread((ObservableEmitter emitter) -> {
            if (!ListHelper.isEmpty(mIView.getAllApps())) {
                List<ApplicationBean> mineApps = ParkModel.getInstance().getMayAppsDB(AppInfo.getInstance().getUserId());
                Map<Integer, String> mineAppsMap = Stream.of(mineApps)
                        .collect(Collectors.toMap(item -> item.getAppId(), item -> item.getName()));

                // Keep only application items and mark those already added by the user
                List<ApplicationBean> list = Stream.of(mIView.getAllApps())
                        .filter(item -> item.getItemType() == MORE_APPS)
                        .flatMap(item -> {
                            // Rows of type MORE_APPS are assumed to wrap an ApplicationBean; this
                            // is how handleRequest builds them.
                            ApplicationBean bean = (ApplicationBean) item.getItem();
                            if (mineAppsMap.containsKey(bean.getAppId())) {
                                bean.setStatus(1);
                            } else {
                                bean.setStatus(0);
                            }
                            return Stream.of(bean);
                        })
                        .collect(Collectors.toList());
                // If no application rows exist, GlobalValue keeps whatever list it held before.
                if (!ListHelper.isEmpty(list))
                    GlobalValue.setApplicationList(list);

            }
        });


    }
}

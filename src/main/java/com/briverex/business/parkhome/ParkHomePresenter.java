/*
 * Presents the park home screen: it loads park home data from ParkModel, either fresh or through
 * the cache, and turns it into banner URLs, the user's app shortcuts and one flat list of section
 * rows for the view. A failure with code 0005 triggers a forced reload, limited by a counter that
 * is shared across all calls for the presenter's lifetime. It also checks for an app update. Open
 * logs, config, room keys and QR scans are handed to an AppPresenter that is created on first use
 * and registered as a child presenter.
 */
package com.briverex.business.parkhome;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.bean.adapter.ParkHomeMultiBean;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.bean.business.HotActivityBean;
import com.briverex.bean.business.ParkBannerBean;
import com.briverex.bean.business.ParkHomeBean;
import com.briverex.bean.business.ServerBean;
import com.briverex.bean.business.UpdateBean;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.constvalue.IAppUrlConst;
import com.briverex.constvalue.IConst;
import com.briverex.constvalue.IMoreApplicationConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.android.AppHelper;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.net.factory.RxHttpException;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.ParkModel;
import com.briverex.model.UserModel;
import com.briverex.service.doorlock.DoorConst;
import com.briverex.service.scancode.IScanConst;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.List;

public class ParkHomePresenter extends WisdomPresenter implements ParkHomeContract.IPresenter, IMoreApplicationConst, IAppUrlConst, IScanConst, IConst, DoorConst {

    ParkHomeContract.IView mIView;
    AppContract.IPresenter mAppPresenter;
    /**
     * Remaining retries for error 0005. It is only decremented and never reset, so from 4 the
     * presenter reloads at most four times in total, no matter how many times getParkHome is
     * called.
     */
    int mParkMaxErrorCount = 4;

    public ParkHomePresenter(@NonNull ParkHomeContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    /**
     * Creates the child presenter on first use and registers it through addPresenter once. Later
     * calls reuse the same instance.
     */
    private AppContract.IPresenter getAppPresenter() {
        if (mAppPresenter == null) {
            mAppPresenter = new AppPresenter(mIView);
            addPresenter(mAppPresenter);
        }
        return mAppPresenter;
    }

    @Override
    public void getParkHome(boolean showToast, boolean refresh) {
        Observable<RxCacheResult<ResponseQuery<ParkHomeBean>>> observable;
        // A refresh always goes to the network. Otherwise getParkHomeCacheIf is used.
        if (refresh) {
            observable = ParkModel.getInstance().getParkHome();
        } else {
            observable = ParkModel.getInstance().getParkHomeCacheIf();
        }
        addDisposable(observable.compose(request())
                .subscribe(result -> handleRequest(result),
                        throwable -> {
                            // The last argument tells the base error handling whether the view is
                            // still empty.
                            handleError(throwable, mIView, showToast, !mIView.hasData());
                            // 错误码0005时重新请求，最多重试有限次
                            if (throwable instanceof RxHttpException
                                    && "0005".equals(((RxHttpException) throwable).code())
                                    && mParkMaxErrorCount > 0) {
                                // The counter is decremented before the retry, and the retry is a
                                // forced refresh. Starting from 4, four consecutive 0005 failures
                                // use it up, and a fifth failure is only reported.
                                mParkMaxErrorCount--;
                                getParkHome(true, true);
                            }
                        }));
    }

    private void handleRequest(RxCacheResult<ResponseQuery<ParkHomeBean>> request) {
        ResponseQuery<ParkHomeBean> parkHomeBean = request.getResultModel();
        if (parkHomeBean == null || parkHomeBean.getResponseData().getQuery() == null) {
            // 通过基类处理空数据
            handleDataNull(request, mIView);
            return;
        }

        // 获取轮播图
        List<ParkBannerBean> beanList = parkHomeBean.getResponseData().getQuery().getBanerquery();
        // Holds one formatted URL per banner, in the same order as beanList.
        List<String> urls = Lists.newArrayList();
        if (!ListHelper.isEmpty(beanList)) {
            Stream.of(beanList).forEach(item -> urls.add(StringHelper.formatString(item.getBanner())));
        }

        // 获取应用数据
        List<ApplicationBean> apps = parkHomeBean.getResponseData().getQuery().getApplicationQueries();
        // 获取本地可能已开通应用
        List<ApplicationBean> appsCopy = Lists.newArrayList();
        // Stored shortcuts exist only per logged-in user. For a guest, appsCopy stays empty and
        // the defaults below apply.
        if (AppInfo.getInstance().isLogin()) {
            appsCopy = ParkModel.getInstance().getMayAppsDB(AppInfo.getInstance().getUserId());
        }
        // 如果本地有数据，应用数据有更新，则移除本地应用中已删除的应用
        if (ListHelper.isNotEmpty(apps) && ListHelper.isNotEmpty(appsCopy)) {
            // Keeps only the stored apps the server still lists. The check uses ApplicationBean
            // equality, and the pruned list is written back.
            appsCopy = Stream.of(appsCopy).filter(item -> apps.contains(item)).toList();
            // 删除后本地数据重新保存
            ParkModel.getInstance().saveApps(AppInfo.getInstance().getUserId(), appsCopy);
        }
        // Runs when nothing is stored, or when pruning removed every stored app. The first 7
        // server apps are then used, and setStatus(1) is applied to those same server objects.
        if (ListHelper.isEmpty(appsCopy)) {
            // 本地应用为空，取前7个应用
            appsCopy = Stream.of(ListHelper.isEmpty(apps) ? Lists.<ApplicationBean>newArrayList() : apps).limit(7).map(item -> {
                item.setStatus(1);
                return item;
            }).toList();
            // 如果用户已登录，就保存到本地数据库
            if (AppInfo.getInstance().isLogin() && ListHelper.isNotEmpty(appsCopy)) {
                // Defaults are persisted only for a logged-in user with at least one app, so a
                // guest gets them again on each load.
                ParkModel.getInstance().saveApps(AppInfo.getInstance().getUserId(), appsCopy);
            }
        }

        // 转换类型
        List<ParkHomeMultiBean> beans = Lists.newArrayList();
        // 添加物业服务头布局
        beans.add(new ParkHomeMultiBean(R.string.moreServer));
        // Records whether any service rows were added. It decides whether the empty row is added,
        // and it also feeds the all-empty check below.
        boolean serverIsAdd = false;
        // 获取物业服务
        if (parkHomeBean.getResponseData().getQuery().getServices() != null) {
            List<ServerBean> serverBeen = parkHomeBean.getResponseData().getQuery().getServices().getList();
            if (!ListHelper.isEmpty(serverBeen)) {
                int serverCount = ListHelper.getListSize(serverBeen);
                for (int serverIndex = 0; serverIndex < serverCount; serverIndex++) {
                    ParkHomeMultiBean newServerBean = new ParkHomeMultiBean(serverBeen.get(serverIndex));
                    // 标记最后一条物业服务
                    newServerBean.setTypeLast(serverIndex == serverCount - 1);
                    beans.add(newServerBean);
                }
                serverIsAdd = true;
            }
        }
        if (!serverIsAdd) {
            // 添加物业服务空布局
            beans.add(new ParkHomeMultiBean());
        }

        // 获取最新活动
        List<HotActivityBean> hotActivityBeen = parkHomeBean.getResponseData().getQuery().getActivityHotIndexQueries();
        // 添加最新活动头布局
        beans.add(new ParkHomeMultiBean(R.string.moreActivity));
        if (!ListHelper.isEmpty(hotActivityBeen)) {
            Stream.of(hotActivityBeen).forEach(item -> {
                beans.add(new ParkHomeMultiBean(item));
            });
        } else {
            // 添加最新活动空布局
            beans.add(new ParkHomeMultiBean());
        }

        // The none view is shown only when banners, server apps, services and activities are all
        // empty. Stored shortcuts are not counted.
        if (ListHelper.isEmpty(beanList)
                && ListHelper.isEmpty(apps)
                && !serverIsAdd
                && ListHelper.isEmpty(hotActivityBeen)) {
            // 所有数据都为空，就显示空布局
            mIView.showNoneView();
        } else {
            // 添加更多应用入口
            appsCopy.add(new ApplicationBean(true));
            // Before this call, appsCopy gets a trailing "more applications" entry, so the
            // shortcut grid always ends with it.
            mIView.showParkHome(beanList, urls, appsCopy, beans);
        }

        // Reached after both the none view and the home view. The null-data path returns earlier
        // and leaves the view to handleDataNull.
        mIView.stopLoadingView();
    }

    @Override
    public void getUpdateApp() {
        // Sends the current version name for the update check. Failures are swallowed, so the
        // screen is not affected.
        addDisposable(UserModel.getInstance().updateCheck(AppHelper.getVersionName())
                .compose(request())
                .subscribe(result -> mIView.updateInfo(getResponseQuery(result)),
                        throwable -> {
                            // 检查更新失败时忽略
                        }));
    }

    @Override
    public void uploadOpenLog() {
        getAppPresenter().uploadOpenLog();
    }

    @Override
    public void getConfig() {
        getAppPresenter().getConfig();
    }

    @Override
    public void getRoomKey() {
        getAppPresenter().getRoomKey();
    }

    @Override
    public void handleScanQrCode(String result) {
        getAppPresenter().handleScanQrCode(result);
    }
}

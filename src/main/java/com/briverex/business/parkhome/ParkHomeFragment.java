/*
 * Shows a park's home screen: a banner carousel, a grid of apps and a mixed list of titles,
 * activities and services, all loaded through the presenter's getParkHome and handed back through
 * showParkHome. initData starts the first load, registers for EventBus and a Bluetooth broadcast
 * receiver, and defers the update check, open-log upload, config fetch and a ParkEventBus post
 * through CountDownHelper. Pull-to-refresh, the retry tip, login, park-pick and refresh events all
 * reload through getParkHome. The scan and door buttons request a room key and start
 * BluetoothSearch scanning before opening their screens, and onResume stops that scan again. The
 * receiver registered here is unregistered in onDestroyView, guarded by mIsRegisterBluetooth.
 */
package com.briverex.business.parkhome;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Process;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.FindRouter;
import com.briverex.arouter.MainRouter;
import com.briverex.arouter.WebRouter;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.ParkHomeMultiBean;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.bean.business.ParkBannerBean;
import com.briverex.bean.business.UpdateBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.constvalue.IConst;
import com.briverex.constvalue.IMoreApplicationConst;
import com.briverex.constvalue.IUmeng;
import com.briverex.eventbus.LoginEventBus;
import com.briverex.eventbus.MainMessageEventBus;
import com.briverex.eventbus.MainRefreshEventBus;
import com.briverex.eventbus.PageSelectedEventBus;
import com.briverex.eventbus.ParkEventBus;
import com.briverex.library.android.BluetoothHelper;
import com.briverex.library.android.ConstantHelper;
import com.briverex.library.android.DeviceHelper;
import com.briverex.library.android.ScaleHelper;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.util.UmengHelper;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.util.CountDownHelper;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.push.JpushHelper;
import com.briverex.service.doorlock.BluetoothSearch;
import com.briverex.service.doorlock.activity.BluetoothActivity;
import com.briverex.service.doorlock.eventbus.DoorEventBus;
import com.briverex.service.doorlock.eventbus.OpenScanEventBus;
import com.briverex.service.scancode.ScanActivity;
import com.briverex.service.scancode.eventbus.ScanEventBus;
import com.briverex.util.SchemeHelper;
import com.briverex.util.WebUrlHelper;
import com.briverex.view.UpdateDialogView;
import com.briverex.view.WisdomBanner;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/park/parkHomeFragment")
public class ParkHomeFragment extends BaseFragment<ParkHomeContract.IPresenter> implements ParkHomeContract.IView, IBusinessConst, IMoreApplicationConst, IMultiTypeConst, IUmeng, IConst {
    @BindView(R.id.recyclerViewApp)
    RecyclerView mRecyclerViewApp;
    @BindView(R.id.banner)
    WisdomBanner mBanner;
    @BindView(R.id.textViewPark)
    WisdomTextView mParkSelect;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.swipeRefresh)
    CommonSwipeRefresh mSwipeRefresh;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.recyclerViewServer)
    RecyclerView mRecyclerViewServer;
    @BindView(R.id.imageViewScan)
    ImageView mImageViewScan;
    @BindView(R.id.imageViewMessage)
    ImageView mImageViewMessage;
    @BindView(R.id.imageViewSearch)
    ImageView mImageViewSearch;
    @BindView(R.id.imageViewMessagePoint)
    ImageView mRedPointView;

    /**
     * Banner click positions index into mBanners, which is replaced only when a non-empty banner
     * list arrives, so it can be null before the first successful load.
     */
    AppAdapter mAppAdapter;
    ParkHomeAdapter mParkHome;
    List<ParkBannerBean> mBanners;

    /**
     * Remembers whether the app bar was last seen fully collapsed, so icon images are swapped only
     * when that state flips rather than on every offset change.
     */
    private boolean mIsHidden;
    int mToolBarHeight;

    @Override
    protected void initData() {
        // Read as a pixel offset from the dimension resource at load time.
        mToolBarHeight = getResources().getDimensionPixelOffset(R.dimen.tool_bar_height);
        // Every presenter call and the event registration are skipped when no presenter is
        // attached, but registerBluetooth still runs.
        if (getPresenter() != null) {
            getPresenter().getParkHome(true, false);
            registerEventBus();
            CountDownHelper.countDown(1, () -> {
                getPresenter().getUpdateApp();
                getPresenter().uploadOpenLog();
                getPresenter().getConfig();
                // The empty tag never equals "/park/parkHomeFragment", so onParkPickEventBus skips
                // the name update and refresh and only sets the push park tag.
                EventBus.getDefault().post(new ParkEventBus("", ""));
            });
        }
        registerBluetooth();
    }

    @Override
    public void initView() {
        mCollapsingToolbarLayout.getLayoutParams().height = ScaleHelper.getScreen16t9();
        // Each offset change is routed to onOffsetChanged, which swaps toolbar icons and enables
        // refreshing only when fully expanded.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onOffsetChanged(appBarLayout, verticalOffset));
        initAppRecyclerView();
        initMoreRecyclerView();
        mSwipeRefresh.setSwipeRefreshListener(() -> getPresenter().getParkHome(true, true));
        mBanner.setBannerStyle(0);
        mBanner.setOnBannerListener(position -> {
            // Guards stale or out-of-range positions, including the case where no banners have
            // been loaded yet.
            if (!ListHelper.isInList(mBanners, position)) {
                return;
            }
            ParkBannerBean item = mBanners.get(position);
            // Type 2 banners open an activity page built from the related id; every other type
            // needs its own URL and shows a data-error toast when that URL is empty.
            if (item.getType() == 2) {
                WebRouter.openWebViewShare(getString(R.string.detailActivity), WebUrlHelper.getActivityUrl(item.getRelatedId()),
                        item.getBanner(), item.getTopic(), "");
            } else {
                if (StringHelper.isNotEmpty(item.getUrl())) {
                    WebRouter.openWebViewShare(getString(R.string.detail), item.getUrl(), item.getBanner(), item.getTopic(), "");
                } else {
                    ToastHelper.getInstance().showLongToast(R.string.dataError);
                }
            }
        });
        // The retry tip reloads and shows the refresh spinner itself; showParkHome hides the tip
        // once data arrives.
        mTipView.setonRefreshDataListener(() -> {
            getPresenter().getParkHome(true, true);
            mSwipeRefresh.setRefreshing(true);
        });
        mParkSelect.setText(AppInfo.getInstance().getParkName());
        // Called with null because the handler ignores its argument and only reads the stored
        // messageStatus flag.
        onMessageStatus(null);
    }

    public void initAppRecyclerView() {
        // Apps are laid out four per row.
        mRecyclerViewApp.setLayoutManager(new GridLayoutManager(getContext().getApplicationContext(), 4));
        mAppAdapter = new AppAdapter();
        mAppAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guests are stopped here when showLoginIfNot returns true, so neither more-apps nor
            // an app scheme opens without login.
            if (AppInfo.getInstance().showLoginIfNot()) {
                return;
            }
            ApplicationBean appDao = mAppAdapter.getItem(position);
            if (appDao != null) {
                if (appDao.isMore()) {
                    List less = Stream.of(mAppAdapter.getData())
                            .map(item -> {
                                item.setStatus(1);
                                item.setAppId(item.getAppId());
                                return item;
                            })
                            .filter(backwards -> !backwards.isMore())
                            .collect(Collectors.toList());
                    MainRouter.openMoreApp();
                } else {
                    // Regular app items open their URL through SchemeHelper; the item flagged as
                    // more opens the more-apps screen instead.
                    SchemeHelper.openWisdom(getActivity(), appDao.getUrl());
                }
            }
        });
        mRecyclerViewApp.setAdapter(mAppAdapter);
    }

    public void initMoreRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext().getApplicationContext());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // Nested scrolling is turned off so the list scrolls with the surrounding NestedScrollView
        // rather than on its own.
        mRecyclerViewServer.setHasFixedSize(true);
        mRecyclerViewServer.setNestedScrollingEnabled(false);
        mRecyclerViewServer.setLayoutManager(manager);
        mParkHome = new ParkHomeAdapter();
        mParkHome.setOnItemClickListener((adapter, view, position) -> {
            ParkHomeMultiBean item = mParkHome.getItem(position);
            if (item == null) {
                return;
            }
            // Title rows act as links only for the more-server and more-activity titles; any other
            // title does nothing on click.
            if (item.getItemType() == TITLE) {
                if (item.getTitleResId() == R.string.moreServer) {
                    FindRouter.openServer();
                } else if (item.getTitleResId() == R.string.moreActivity) {
                    FindRouter.openActivity();
                }
            } else if (item.getItemType() == ACTIVITY && item.getActivity() != null) {
                WebRouter.openWebViewShare(getString(R.string.detailActivity), WebUrlHelper.getActivityUrl(item.getActivity().getId())
                        , item.getActivity().getCoverImgUrl(), item.getActivity().getTitle(), "");
            } else if (item.getItemType() == SERVER && item.getServer() != null) {
                WebRouter.openWebViewShare(getString(R.string.detailServer), WebUrlHelper.getServerUrl(item.getServer().getId())
                        , item.getServer().getLogo(), item.getServer().getName(), "");
            }
        });
        mRecyclerViewServer.setAdapter(mParkHome);
    }


    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_park_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops the Bluetooth scan that the scan and door buttons start before leaving this
        // screen, so it does not keep running after returning here.
        BluetoothSearch.getInstance().stopScan();
    }


    @Override
    public void stopLoadingView() {
        // Only turns the spinner off when it is showing, so calling this after an already finished
        // load is harmless.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }


    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar is fully collapsed when the offset equals minus the total scroll range, for
        // example range 300 and offset -300 gives 0 and selects the white icons.
        boolean isHidden = (appBarLayout.getTotalScrollRange() + verticalOffset == 0);
        if (isHidden) {
            if (!mIsHidden) {
                mIsHidden = true;
                mImageViewScan.setImageResource(R.drawable.ic_svg_park_scan_white);
                mImageViewMessage.setImageResource(R.drawable.ic_svg_park_message_white);
                mImageViewSearch.setImageResource(R.drawable.ic_svg_park_search_white);
            }
        } else if (mIsHidden) {
            mIsHidden = false;
            mImageViewScan.setImageResource(R.drawable.ic_svg_park_scan_default);
            mImageViewMessage.setImageResource(R.drawable.ic_svg_park_message_default);
            mImageViewSearch.setImageResource(R.drawable.ic_svg_park_search_default);
        }
        // Pull-to-refresh works only at offset 0, that is with the header fully expanded, so a
        // swipe inside a partly collapsed header is not taken as a refresh.
        mSwipeRefresh.setEnabled(verticalOffset == 0);
    }

    @Override
    public void showParkHome(List<ParkBannerBean> banners, List<String> url, List<ApplicationBean> apps, List<ParkHomeMultiBean> list) {
        ViewHelper.hideView(mTipView);
        // An empty or missing banner list keeps the previous banners and their click data, while
        // apps and the item list are always replaced, even with empty data.
        if (!ListHelper.isEmpty(banners)) {
            mBanners = banners;
            mBanner.setData(url);
        }
        mAppAdapter.setNewData(apps);
        mParkHome.setNewData(list);
    }

    @Override
    public boolean hasData() {
        // Counts as having data if any of the three sections holds something, for example no
        // banners and no apps but one list item still returns true.
        return !ListHelper.isEmpty(mBanners) || mAppAdapter.getItemCount() > 0 || mParkHome.getItemCount() > 0;
    }

    @Override
    public Activity getViewActivity() {
        return getActivity();
    }

    @Override
    public void updateInfo(UpdateBean bean) {
        if (bean == null || !bean.isUpdate()) {
            return;
        }
        // A dialog appears only when the bean exists and reports an update; the back key handling
        // below applies only to update status 1.
        Dialog mDialog = DialogHelper.ShowCustomDialog(getActivity(), new UpdateDialogView(getApplicationContext(), bean.getNewVersion(), bean.getIntro(), bean.getApkUrl()));
        if (bean.getUpdateStatus() == 1) {
            mDialog.setCancelable(false);
            // Forced update: pressing back kills the app instead of dismissing the dialog
            mDialog.setOnKeyListener((dialogInterface, key, keyEvent) -> {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Process.killProcess(Process.myPid());
                    return true;
                } else {
                    return false;
                }
            });
        }
    }

    /**
     * Pairs registerBluetooth with onDestroyView so the receiver is registered at most once and
     * never unregistered when not registered, which would make unregisterReceiver throw.
     */
    boolean mIsRegisterBluetooth = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mIsRegisterBluetooth) {
            getActivity().unregisterReceiver(BluetoothSearch.getInstance().getBluetoothBroadcast());
            mIsRegisterBluetooth = false;
        }
    }

    @OnClick(R.id.imageViewMessage)
    public void onMessageClick() {
        if (AppInfo.getInstance().showLoginIfNot()) {
            return;
        }
        // Clearing the stored flag before opening messages keeps onMessageStatus from showing the
        // red dot again until the flag is set elsewhere.
        ConstantHelper.writeBoolean("messageStatus", false);
        ViewHelper.goneView(mRedPointView);
        MainRouter.openMessage();
    }

    @OnClick(R.id.imageViewSearch)
    public void onSearchClick() {
        FindRouter.openSearch();
    }


    @OnClick(R.id.imageViewScan)
    public void onScanClick() {
        if (AppInfo.getInstance().showLoginIfNot()) {
            return;
        }
        // The room key is requested first, and only for logged-in users with a presenter, before
        // scanning starts and the scan screen opens.
        onRoomKey();
        BluetoothSearch.getInstance().startScan();
        ScanActivity.openActivity(getActivity());
    }

    @OnClick(R.id.buttonDoor)
    public void onDoorClick() {
        if (AppInfo.getInstance().showLoginIfNot()) {
            return;
        }
        UmengHelper.onEvent("DoorClick");
        // Lack of BLE support only shows a toast and logs the device model and SDK level; the door
        // screen still opens afterwards.
        if (!BluetoothHelper.isSupportBLE()) {
            ToastHelper.getInstance().showShortToast(R.string.bluetoothBleNotSupport);
            UmengHelper.onEvent("ble", Build.MODEL + " " + Build.VERSION.SDK_INT);
        }
        onRoomKey();
        BluetoothSearch.getInstance().startScan();
        // Reads the user's mobile through getUserInfo, which runs after the login check above has
        // let the click through.
        BluetoothActivity.openActivity(getActivity(), AppInfo.getInstance().getUserInfo().getMobile(), AppInfo.getInstance().getUserId());
    }

    @OnClick(R.id.textViewPark)
    public void parkSelect() {
        // The route path passed here comes back as the ParkEventBus tag, which onParkPickEventBus
        // compares to decide whether this fragment handles the pick.
        MainRouter.openParkPick("/park/parkHomeFragment");
    }

    private void startLoading() {
        // Null-checked because events can arrive when views are not bound, and skipped when
        // already spinning to avoid restarting it.
        if (null != mSwipeRefresh && !mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainRefreshEventBus(MainRefreshEventBus eventBus) {
        startLoading();
        // Shows the spinner before reloading; stopLoadingView clears it when the presenter
        // finishes.
        getPresenter().getParkHome(false, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParkPickEventBus(ParkEventBus eventBus) {
        // Only picks tagged with this fragment's route update the name and reload, but the push
        // park tag is set for every ParkEventBus, whichever screen posted it.
        if (StringHelper.sameString("/park/parkHomeFragment", eventBus.getTag())) {
            mParkSelect.setText(eventBus.getName());
            // Null is passed because the refresh handler never reads its event.
            onMainRefreshEventBus(null);
        }
        JpushHelper.setParkTag(AppInfo.getInstance().getParkId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEventBus(LoginEventBus eventBus) {
        getPresenter().getParkHome(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScan(ScanEventBus eventBus) {
        // The scanned result string is handed unchanged to the presenter for handling.
        getPresenter().handleScanQrCode(eventBus.getResult());
    }

    public void onRoomKey() {
        if (AppInfo.getInstance().isLogin()) {
            if (getPresenter() != null) {
                getPresenter().getRoomKey();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChange(PageSelectedEventBus eventBus) {

    }

    /**
     * Runs on a background thread, so this handler only calls the presenter and analytics and must
     * not touch views.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDoorEvent(DoorEventBus eventBus) {
        getPresenter().uploadOpenLog();
        // Failures log the error code plus device model and version; successes log the open time
        // only when it is positive, for example a take time of 0 records nothing.
        if (!eventBus.isSuccess()) {
            UmengHelper.onEvent("gcCode", String.valueOf(eventBus.getCode()));
            UmengHelper.onEvent("gcCode", "model", DeviceHelper.getSystemModel() + " / " + DeviceHelper.getSystemVersion());
        } else {
            if (eventBus.getTakeTime() > 0) {
                UmengHelper.onEvent("gcOpenTime", String.valueOf(eventBus.getTakeTime()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanActivity(OpenScanEventBus eventBus) {
        onScanClick();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageStatus(MainMessageEventBus eventBus) {
        // Only ever shows the red dot when the stored flag is true; hiding it is done by
        // onMessageClick.
        boolean status = ConstantHelper.getBoolean("messageStatus", false);
        if (status) {
            ViewHelper.showView(mRedPointView);
        }
    }

    /**
     * Called from initData and guarded by the flag, so repeated calls register the receiver only
     * once until onDestroyView clears the flag.
     */
    private void registerBluetooth() {
        if (!mIsRegisterBluetooth) {
            mIsRegisterBluetooth = true;
            getActivity().registerReceiver(BluetoothSearch.getInstance().getBluetoothBroadcast(),
                    BluetoothSearch.getInstance().getBluetoothSearchFilter());
        }
    }
}

/*
 * Main home screen: a three-page ViewPager (park, find, mine) is kept in step with a bottom tab
 * bar, and each page is a routed fragment given its own presenter. On start it requests runtime
 * permissions, listens for logout events to send the user to login, and opens the message page
 * when launched with a matching start type. It binds the Bluetooth service on resume when
 * Bluetooth is on and unbinds it on destroy. Two back presses within two seconds kill the process.
 */
package com.briverex.business.mainpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import cn.com.milevia.rfBleService.BleService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.common.collect.Lists;
import com.umeng.analytics.MobclickAgent;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.arouter.MainRouter;
import com.briverex.arouter.UserRouter;
import com.briverex.bean.adapter.TabEntity;
import com.briverex.business.findhome.FindHomeContract;
import com.briverex.business.findhome.FindHomePresenter;
import com.briverex.business.minehome.MineHomeContract;
import com.briverex.business.minehome.MineHomePresenter;
import com.briverex.business.parkhome.ParkHomeContract;
import com.briverex.business.parkhome.ParkHomePresenter;
import com.briverex.constvalue.IConst;
import com.briverex.eventbus.LoginEventBus;
import com.briverex.eventbus.PageSelectedEventBus;
import com.briverex.library.frame.container.BaseActivity;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.tab.BaseViewPagerAdapter;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.service.doorlock.BluetoothSearch;
import com.briverex.service.doorlock.lf.LFHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/mainActivity")
public class MainPagerActivity extends BaseActivity implements IRouterConst, IRouterKeyConst, IConst {

    /**
     * Request code for the AndPermission request; the callbacks here ignore it.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.commonTagLayout)
    CommonTabLayout mTabLayout;
    /**
     * Time of the last back press that showed the exit tip. It is zero until the first press, so
     * that press always shows the tip.
     */
    private long mExitTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        // The launch intent's extras carry the start type (a tapped notification sends 1001);
        // onNewIntent reads them when the page is already running.
        handleStartType(getIntent().getExtras());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main_home;
    }

    @Override
    protected void initView() {
        mViewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), getFragments()));
        // The pager keeps every page, three here, attached instead of tearing down pages that are
        // far from the current one.
        mViewPager.setOffscreenPageLimit(mViewPager.getAdapter().getCount());

        // Tab order must match the fragment order from getFragments, since a tab's position is
        // used directly as the page index.
        mTabLayout.setTabData(getTabEntities());
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the tab when the user swipes and broadcasts the new position on the
                // EventBus for subscribers.
                mTabLayout.setCurrentTab(position);
                EventBus.getDefault().post(new PageSelectedEventBus(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {
        // Permissions are requested first; registering here is what lets onEventBus receive
        // LoginEventBus posts.
        checkPermission();
        registerEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 如果系统蓝牙已打开,并且LFHelper 没有绑定服务,进行绑定服务
        if (BluetoothSearch.getInstance().isEnabled() && !LFHelper.getInstance().isBind()) {
            LFHelper.getInstance().setBind(true);
            Intent intent = new Intent(getApplicationContext(), BleService.class);
            bindService(intent, LFHelper.getInstance().getServiceConnection(), Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleStartType(intent.getExtras());
    }

    /**
     * 处理启动类型
     */
    private void handleStartType(Bundle savedInstanceState) {
        // Missing extras are ignored, and a missing mMainStartType key reads as 0, so only an
        // explicit 1001 opens the message page.
        if (savedInstanceState != null) {
            int startType = savedInstanceState.getInt("mMainStartType");
            if (startType == 1001) {
                MainRouter.openMessage();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only when the flag says a bind happened, then clears it so a later onResume can
        // bind again. The Bluetooth search helper is torn down afterwards either way.
        if (LFHelper.getInstance().isBind()) {
            unbindService(LFHelper.getInstance().getServiceConnection());
            LFHelper.getInstance().setBind(false);
        }
        BluetoothSearch.getInstance().destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // 监听返回
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event counts, so key repeats from holding the key or the up
            // event cannot trigger an exit.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // Example: a first press at time T shows the tip and stores T. A second press at
                // T+1500 ms is within 2000 ms and kills the process, while one at T+2500 ms only
                // shows the tip again. MobclickAgent.onKillProcess is called on the tip press, not
                // on the killing press.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    MobclickAgent.onKillProcess(this);
                    ToastHelper.getInstance().showLongToast(R.string.exitAppTip);
                    mExitTime = System.currentTimeMillis();
                } else {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
            // Back is always consumed, so the default finish-on-back never runs.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private ArrayList<CustomTabEntity> getTabEntities() {
        ArrayList<CustomTabEntity> tabEntities = Lists.newArrayList();
        tabEntities.add(new TabEntity(getString(R.string.park), R.drawable.ic_svg_park_selected, R.drawable.ic_svg_park_normal));
        tabEntities.add(new TabEntity(getString(R.string.find), R.drawable.ic_svg_find_selected, R.drawable.ic_svg_find_normal));
        tabEntities.add(new TabEntity(getString(R.string.mine), R.drawable.ic_svg_mine_selected, R.drawable.ic_svg_mine_normal));
        return tabEntities;
    }

    private ArrayList<BaseFragment> getFragments() {
        ArrayList<BaseFragment> fragmentArrayList = Lists.newArrayList();
        // Each routed fragment gets a presenter built from it, and the presenter is not stored
        // here. The casts need each routed fragment to be both a BaseFragment and its contract's
        // view.
        BaseFragment fragment = (BaseFragment) createFragment("/park/parkHomeFragment");
        fragmentArrayList.add(fragment);
        new ParkHomePresenter((ParkHomeContract.IView) fragment);

        fragment = (BaseFragment) createFragment("/find/findHomeFragment");
        fragmentArrayList.add(fragment);
        new FindHomePresenter((FindHomeContract.IView)fragment);

        fragment = (BaseFragment) createFragment("/mine/mineHomeFragment");
        fragmentArrayList.add(fragment);
        new MineHomePresenter((MineHomeContract.IView) fragment);
        return fragmentArrayList;
    }

    /**
     * 动态申请权限
     * 权限申请失败或者拒绝后都无需关闭当前页面
     */
    private void checkPermission() {
        // Requests the six permission groups in one batch; when the system wants a rationale,
        // AndPermission's stock dialog is shown before asking again.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION)
                .permission(Permission.CAMERA,
                        Permission.STORAGE,
                        Permission.SMS,
                        Permission.PHONE,
                        Permission.CONTACTS,
                        Permission.LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    }
                })
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(MainPagerActivity.this, rationale).show();
                    }
                }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LoginEventBus eventBus) {
        // Only a logged-out event acts, opening the login screen; a logged-in event is ignored.
        if (!eventBus.isLogin()) {
            UserRouter.openUserLoginActivity();
        }
    }
}

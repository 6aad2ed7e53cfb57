/*
 * Settings screen. It offers about and change-password pages behind a login check, cache clearing,
 * logout, a notification page and a phone call. initView hides logout for guests and shows the
 * current cache size. A login event from the event bus shows logout again. Views and clicks are
 * bound through SettingFragment_ViewBinding, and logout goes through the presenter.
 */
package com.briverex.business.setting;

import android.os.Environment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.UserRouter;
import com.briverex.eventbus.LoginEventBus;
import com.briverex.library.android.ClearCacheHelper;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.util.WebHelper;
import com.briverex.view.IconTipInfoItem;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/setting/settingFragment")
public class SettingFragment extends BaseFragment<SettingContact.IPresenter> implements SettingContact.IView {


    @BindView(R.id.textViewLogout)
    WisdomTextView mLogoutView;

    WisdomTextView textViewInfo;

    @BindView(R.id.iconTipClearCache)
    IconTipInfoItem mIconTipClearCache;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initData() {
        // Registers so onLoginEventBus receives login events.
        registerEventBus();
    }

    @OnClick(R.id.iconTipAboutApp)
    public void aboutAppClick() {
        // The page opens only when showLoginIfNot returns false.
        if(!AppInfo.getInstance().showLoginIfNot()) {
            UserRouter.openSettingAbout();
        }
    }

    @OnClick(R.id.iconTipUpdatePassword)
    public void updatePasswordClick() {
        if(!AppInfo.getInstance().showLoginIfNot()) {
            UserRouter.openUserSetPassword();
        }
    }

    @OnClick(R.id.iconTipClearCache)
    public void clearCacheClick() {
        // The listener dismisses the dialog, clears the cache, then deletes one file on external
        // storage.
        DialogHelper.showOkCancelMessage(getActivity(), getString(R.string.tip), getString(R.string.isClearCache), (dialog, which) -> {
            dialog.dismiss();
            ClearCacheHelper.clearAllCache(getApplicationContext());
            // The string resource is appended directly to the storage path, so it must begin with
            // its own separator.
            File file = new File(Environment.getExternalStorageDirectory() + getString(R.string.clearCacheType));
            if (file.exists()) {
                file.delete();
            }

            // The label resets to 0.00 and the screen closes only when the file is gone; if the
            // delete fails, the screen stays open with the old size.
            if (!file.exists()) {
                mIconTipClearCache.setText(getString(R.string.isClearCacheSize, "0.00"));
                getActivity().finish();
            }

        });
    }

    @OnClick(R.id.textViewLogout)
    public void onLogoutClick() {
        DialogHelper.showOkCancelMessage(getActivity(), getString(R.string.tip), getString(R.string.logoutConfirm), (dialog, which) -> {
            dialog.dismiss();
            // The screen closes right after logOut is called, without waiting for logoutSuccess.
            getPresenter().logOut();
            getActivity().finish();
        });
    }

    @OnClick(R.id.iconTipNewsWarn)
    public void newsWarnClick() {
        UserRouter.openNewsNotice();
    }

    @OnClick(R.id.iconTipConnectUs)
    public void connectUsClick() {

        // The number to dial comes from a string resource.
        WebHelper.openPhone(getActivity(), getString(R.string.teleNumber));
    }

    @Override
    public void initView() {
        // Logout is hidden for guests; onLoginEventBus shows it again after a login.
        if (!AppInfo.getInstance().isLogin()) {
            ViewHelper.goneView(mLogoutView);
        }

        String mDataSize;
        // If the size lookup throws, the label keeps its layout text.
        try {
            mDataSize = ClearCacheHelper.getTotalCacheSize(getApplicationContext());

            mIconTipClearCache.setText(getString(R.string.isClearCacheSize, mDataSize));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void logoutSuccess() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEventBus(LoginEventBus eventBus) {
        // Only a logged-in event shows logout; a logged-out event does not hide it.
        if (eventBus.isLogin()) {
            ViewHelper.showView(mLogoutView);
        }
    }

    @Override
    public void stopLoadingView() {

    }
}

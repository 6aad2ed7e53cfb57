/*
 * Shows the app's version name and two tappable rows, one opening a version-state screen behind a
 * login check and one opening the privacy terms in a web view; views and clicks are wired through
 * the matching binding class.
 */
package com.briverex.business.settingabout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.UserRouter;
import com.briverex.arouter.WebRouter;
import com.briverex.library.android.AppHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.WisdomTextView;

@Route(path = "/settingabout/settingAboutFragment")
public class SettingAboutFragment extends BaseFragment {
    @BindView(R.id.settingaboutVersion)
    WisdomTextView mSettingaboutVersion;

    @Override
    public void stopLoadingView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // The version name fills the placeholder in the setVersion format string.
        mSettingaboutVersion.setText(getResources().getString(R.string.setVersion,AppHelper.getVersionName()));
    }

    @OnClick(R.id.settingaboutVersionState)
    public void versionStateClick(){
        // The version-state screen opens only when showLoginIfNot returns false.
        if(!AppInfo.getInstance().showLoginIfNot())
            UserRouter.openVersionState();
    }

    @OnClick(R.id.settingaboutPrivacyInfo)
    public void privacyInfoClick(){
        // The page title comes from a string resource and the address is a fixed string.
        WebRouter.openWebView(getResources().getString(R.string.setPrivacyDeal),"https://m.shop.example//register/termsAnotice.html");
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_setting_about;
    }
}

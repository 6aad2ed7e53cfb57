package com.briverex.business.settingnewsnodisturb;

import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.eventbus.SettingNewsWarnEventBus;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.util.StringHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 新消息通知-免扰
 * One of three do-not-disturb modes: 1 on all day, 2 on at night, 3 off. The notification settings
 * page gets the mode back as a SettingNewsWarnEventBus when this page closes.
 */
@Route(path = "/settingnewsnodistrub/settingNewsNoSistrubFragment")
public class SettingNewsNoDisturnFragment extends BaseFragment implements IRouterKeyConst {

    @BindView(R.id.relativeLayoutOpen)
    RelativeLayout mRelativeLayoutOpen;
    @BindView(R.id.checkboxOpen)
    CheckBox mCheckboxOpen;
    @BindView(R.id.relativeLayoutOpenNight)
    RelativeLayout mRelativeLayoutOpenNight;
    @BindView(R.id.checkboxOpenNight)
    CheckBox mCheckboxOpenNight;
    @BindView(R.id.relativeLayoutClose)
    RelativeLayout mRelativeLayoutClose;
    @BindView(R.id.checkboxClose)
    CheckBox mCheckboxClose;

    /**
     * 0 until a mode is known; the settings page ignores 0.
     */
    int mNoDistrubInfo = 0;

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // The settings page passes the label it shows, which is one of the three mode strings.
        String info = getArguments().getString(NO_DISTRUB_INFO);
        if (StringHelper.sameString(getString(R.string.newsOpenDisturb), info)) {
            setNoDistrub(1);
        } else if (StringHelper.sameString(getString(R.string.newsOpenDisturbNight), info)) {
            setNoDistrub(2);
        } else if (StringHelper.sameString(getString(R.string.newsShutDisturb), info)) {
            setNoDistrub(3);
        }
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_setting_news_no_disturb;
    }

    @OnClick(R.id.relativeLayoutOpen)
    public void openDistrubClick() {
        setNoDistrub(1);
    }

    @OnClick(R.id.relativeLayoutOpenNight)
    public void nightDistrubClick() {
        setNoDistrub(2);
    }

    @OnClick(R.id.relativeLayoutClose)
    public void closeDistrubClick() {
        setNoDistrub(3);
    }

    /**
     * Exactly one box is checked: the one of the chosen mode.
     */
    private void setNoDistrub(int noDistrubInfo) {
        mNoDistrubInfo = noDistrubInfo;
        mCheckboxOpen.setChecked(noDistrubInfo == 1);
        mCheckboxOpenNight.setChecked(noDistrubInfo == 2);
        mCheckboxClose.setChecked(noDistrubInfo == 3);
    }

    /**
     * The activity sends both the back key and the toolbar arrow here. The chosen mode is posted
     * before the page closes, so the settings page shows it on return.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new SettingNewsWarnEventBus(mNoDistrubInfo));
            getActivity().finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void stopLoadingView() {

    }
}

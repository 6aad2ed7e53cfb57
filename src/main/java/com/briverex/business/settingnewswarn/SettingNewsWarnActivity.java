/*
 * Hosts the news-warning settings fragment under a toolbar, and sends both the hardware back key
 * and the toolbar navigation button to that fragment first, so the fragment can save its choices
 * before the screen closes.
 */
package com.briverex.business.settingnewswarn;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/settingnewswarn/settingNewsWarnActivity")
public class SettingNewsWarnActivity extends BaseToolBarActivity implements IRouterConst {

    BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (BaseFragment) addFragmentIfNone(getSupportFragmentManager(), "/settingnewswarn/settingNewsWarnFragment");
        // The toolbar's back arrow passes a null KeyEvent; the fragment's onKeyDown checks only
        // the key code, so the null is never read there.
        mCommonToolbar.setNavigationOnClickListener(view -> onKeyDown(KeyEvent.KEYCODE_BACK, null));
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.setNewsWarn);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity's own handling runs only when the fragment reports the key as unhandled.
        return fragment.onKeyDown(keyCode, event) == true ? true : super.onKeyDown(keyCode, event);
    }
}

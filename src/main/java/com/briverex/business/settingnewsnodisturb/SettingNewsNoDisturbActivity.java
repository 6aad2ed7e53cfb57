/*
 * Hosts the message do-not-disturb screen and lets its fragment intercept back: the hardware key
 * and the toolbar's navigation arrow both go through onKeyDown, which asks the fragment first and
 * falls back to default handling only when the fragment does not consume the key.
 */
package com.briverex.business.settingnewsnodisturb;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/settingnewsnodistrub/settingNewsNoSistrubActivity")
public class SettingNewsNoDisturbActivity extends BaseToolBarActivity implements IRouterConst {
    /**
     * Held so key events can be forwarded; the cast gives access to BaseFragment's onKeyDown.
     */
    BaseFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment= (BaseFragment) addFragmentIfNone(getSupportFragmentManager(), "/settingnewsnodistrub/settingNewsNoSistrubFragment");
        // The toolbar arrow takes the same path as the back key, with no event object.
        mCommonToolbar.setNavigationOnClickListener(view -> {
            onKeyDown(KeyEvent.KEYCODE_BACK,null);
        });
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.newsNoDisturb);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true result means the fragment handled the key, and the activity stops there.
        if(fragment.onKeyDown(keyCode,event))
            return true;
        return super.onKeyDown(keyCode, event);
    }
}

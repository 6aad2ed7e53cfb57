/*
 * Hosts the invite success fragment under a toolbar titled with the inviteSucceed string. Both the
 * hardware back key and the toolbar navigation click go to that fragment first.
 */
package com.briverex.business.appinviteresult;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/app/inviteResultActivity")
public class InviteResultActivity extends BaseToolBarActivity implements IRouterConst{

    BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment reference is kept so key events can be forwarded to it later.
        fragment = (BaseFragment) addFragmentIfNone(getSupportFragmentManager(), "/app/inviteResultFragment");
        // A null KeyEvent is passed here, so the fragment must act on keyCode alone.
        mCommonToolbar.setNavigationOnClickListener(view1 -> onKeyDown(KeyEvent.KEYCODE_BACK, null));
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.inviteSucceed);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the first chance, and the default activity handling runs only when it
        // returns false.
        return fragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}

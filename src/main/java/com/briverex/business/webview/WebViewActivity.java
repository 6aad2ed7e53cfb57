package com.briverex.business.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.library.frame.view.WisdomTextView;

/**
 * Web page opened through WebRouter: the title comes from TITLE, the page itself is the
 * "/web/webViewFragment" fragment, which reads the URL and the share data. With OPEN_SHARE the
 * toolbar gets a share button that the fragment wires up.
 */
@Route(path = "/web/webViewActivity")
public class WebViewActivity extends BaseToolBarActivity implements IRouterConst, IRouterKeyConst {

    BaseFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeAppBar();
        // The routed fragment must be a BaseFragment implementing WebViewContract.IView.
        mFragment = (BaseFragment) addFragmentIfNone(getSupportFragmentManager(), "/web/webViewFragment");
        WebViewContract.IView iView = (WebViewContract.IView) mFragment;
        new WebViewPresenter(iView);
        // The fragment puts the page title here when the caller asked for it (USE_TITLE).
        iView.setToolBar(mCommonToolbar);
        if (getIntent().getBooleanExtra(OPEN_SHARE, false)) {
            WisdomTextView shareView = new WisdomTextView(this);
            shareView.setText(R.string.share);
            shareView.setGravity(Gravity.CENTER);
            shareView.setPadding(30, 0, 30, 0);
            addCustomRightView(shareView);
            iView.setRightView(shareView);
        }
    }

    @Override
    public String getToolBarTitle() {
        return getIntent().getStringExtra(TITLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back in the page's history; only then does it close the page.
        if (mFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

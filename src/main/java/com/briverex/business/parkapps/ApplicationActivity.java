/*
 * Builds the more-applications screen: it adds the fragment routed at "/park/moreAppFragment",
 * binds an ApplicationPresenter to it, inflates a custom toolbar with a tip button, a search entry
 * and a progress bar, and hands those toolbar views to the fragment. Key presses are offered to
 * the fragment before the activity handles them.
 */
package com.briverex.business.parkapps;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.library.frame.view.WisdomTextView;

@Route(path = "/park/moreAppACtivity")
public class ApplicationActivity extends BaseToolBarActivity implements IRouterConst {
    BaseFragment mFragment;
    @Override
    protected void initView() {
        super.initView();
        mFragment = (BaseFragment) addFragmentIfNone(getSupportFragmentManager(),"/park/moreAppFragment");
        ApplicationContract.IView view = (ApplicationContract.IView) mFragment;
        new ApplicationPresenter(view);
        View v = ViewHelper.inflateLayout(R.layout.view_toolbar_apps);
        WisdomTextView mButton = v.findViewById(R.id.textViewTip);
        View mSearch = v.findViewById(R.id.toolbarSearch);
        WisdomTextView mTextViewSearch = v.findViewById(R.id.textViewSearch);
        mTextViewSearch.setText(R.string.searchApp);
        ContentLoadingProgressBar mProgress = v.findViewById(R.id.progressBar);
        addCustomToolBar(v);
        // The toolbar views are passed only after addCustomToolBar has placed the inflated layout,
        // so the fragment receives views that are already part of the toolbar.
        view.setView(mButton,mProgress,mSearch);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the fragment reports the key as consumed, the activity stops there; otherwise the
        // default activity handling runs.
        if(mFragment.onKeyDown(keyCode,event))
            return true;
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Hosts the feedback screen. It creates or reuses the routed feedback fragment, puts a send button
 * in the toolbar, gives that button to the fragment, and connects a presenter to the fragment as
 * its view.
 */
package com.briverex.business.minefeedback;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.TextProgress;

@Route(path = "/minefeedback/mineFeedBackActivity")
public class MineFeedBackActivity extends BaseToolBarActivity implements IRouterConst {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is cast to the contract view below, so the route must resolve to a fragment
        // that implements MineFeedBackContract.IView.
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/minefeedback/mineFeedBackFragment");
        final MineFeedBackContract.IView mView = (MineFeedBackContract.IView) fragment;
        TextProgress textProgress = new TextProgress(this);
        textProgress.setText(getString(R.string.feedBackSend));
        addCustomRightView(textProgress);
        mView.setRightView(textProgress);
        // The instance is not kept here. It holds the view it is given and reports upload and send
        // results back to it.
        new MineFeedBackPresenter(mView);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.feedBack);
    }
}

/*
 * Hosts the print order detail screen. On create it hides the app bar, adds the fragment routed at
 * "/print/printDetailFragment" if none is present, and attaches a PrintDetailPresenter to that
 * fragment. The toolbar title is the printDetailActivity string.
 */
package com.briverex.business.printdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/print/printDetailActivity")
public class PrintDetailActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeAppBar();
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/print/printDetailFragment");
        // The fragment at that route must implement PrintDetailContact.IView, or this cast throws.
        new PrintDetailPresenter((PrintDetailContact.IView) fragment);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.printDetailActivity);
    }
}

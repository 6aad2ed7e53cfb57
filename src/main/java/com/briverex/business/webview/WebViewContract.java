/*
 * Contract for the web-view screen: the view receives the toolbar and a view that acts as the
 * share button, and the presenter declares nothing beyond BasePresenter.
 */
package com.briverex.business.webview;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

public interface WebViewContract {
    interface IView extends BaseView<IPresenter> {
        void setRightView(View view);

        void setToolBar(Toolbar toolBar);
    }

    interface IPresenter extends BasePresenter {
    }
}

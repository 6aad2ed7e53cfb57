/*
 * Declares the contract between the more-applications presenter and its view: the presenter loads
 * the list and submits app lists with a company id, while the view shows lists, takes the toolbar
 * views, enters edit mode and reports its apps.
 */
package com.briverex.business.parkapps;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;

import com.briverex.bean.adapter.AppsMultiBean;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;
import com.briverex.library.frame.view.WisdomTextView;

import java.util.List;

public interface ApplicationContract {
    interface IPresenter extends BasePresenter {
        void getList();
        void addIds(List<ApplicationBean> list,long companyId);
    }

    interface IView extends BaseView<IPresenter> {
        void showList(List<AppsMultiBean> list);
        void setView(WisdomTextView textView, ContentLoadingProgressBar progress, View search);
        void showEdit();
        void addApp(boolean loading);
        List<AppsMultiBean> getAllApps();
    }
}

/*
 * Contract for application search results: the presenter filters by a key and the view shows the
 * matching beans.
 */
package com.briverex.business.parkappssearchlist;

import com.briverex.bean.business.ApplicationBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface ApplicationSearchListContract {
    interface IView extends BaseView<IPresenter> {

        void showList(List<ApplicationBean> list);

    }

    interface IPresenter extends BasePresenter {

        void searchList(String key);

    }
}

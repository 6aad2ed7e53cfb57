/*
 * Pairs the server list presenter, which loads the first or next page, with the view, which shows
 * a page and is told whether to replace earlier rows.
 */
package com.briverex.business.findserver;

import com.briverex.bean.business.ServerBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface FindServerContract {

    interface IPresenter extends BasePresenter {

        void getList();

        void getNextPage();

    }

    interface IView extends BaseView<IPresenter> {

        void showList(List<ServerBean> data, boolean clearOld);

    }


}

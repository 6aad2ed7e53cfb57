/*
 * Defines the calls between the invite list view and its presenter: the presenter loads, pages and
 * deletes records, and the view receives rows, replacing them when isClear is true.
 */
package com.briverex.business.appsinvitelist;

import com.briverex.bean.adapter.InviteMultiBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface InviteListContract {
    interface IView extends BaseView<IPresenter> {
        void showDelSuccess();

        void showLit(List<InviteMultiBean> list, boolean isClear);
    }


    interface IPresenter extends BasePresenter {
        void delItem(final int id);

        void getList(final String key);

        void getNextPage();
    }


}

/*
 * Defines the contact list view and presenter: the view replaces or appends a page by isNew, and
 * the presenter loads the first page for a key or the next page.
 */
package com.briverex.business.parkcontact;

import com.briverex.bean.business.ContactBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface ParkContactContract {

    interface IView extends BaseView<IPresenter> {
        void showList(List<ContactBean> list, boolean isNew);
    }

    interface IPresenter extends BasePresenter {
        void getContactList(String key);

        void getContactListNextPage();
    }
}

/*
 * Defines the two-way contract between the contact list view and its presenter: the presenter
 * loads contacts through a Context and filters a list by keyword, and the view shows either the
 * full loaded contacts or a filtered result.
 */
package com.briverex.business.appinvitecontact;

import android.content.Context;

import com.briverex.bean.business.ContactsInfoBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface InviteContactContract {
    interface IView extends BaseView<IPresenter>{
        void showList(List<ContactsInfoBean> mList);

        /**
         * Receives all the phone's contacts, which each search filters, to display.
         */
        void showContacts(List<ContactsInfoBean> contacts);
    }
    interface IPresenter extends BasePresenter{
        //获取通讯录
        void getContactInfo(Context context);
        /**
         * Takes the full list and the keyword; the result is returned to the view through
         * showList.
         */
        void searchList(List<ContactsInfoBean> mList, String mKey);
    }

}

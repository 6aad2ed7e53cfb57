/*
 * Pairs the company list view with its presenter. The presenter fetches pages by park id and
 * optional search key and hands each page back to the view.
 */
package com.briverex.business.companylist;

import com.briverex.bean.business.CompanyListBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface CompanyListContract {
    interface IView extends BaseView<CompanyListContract.IPresenter> {
        /**
         * The presenter passes isNew as true exactly when the delivered page is page 0.
         */
        void showList(List<CompanyListBean> companyLists, boolean isNew);
    }

    interface IPresenter extends BasePresenter {
        void getCompanyList(String parkId);

        void getComListNextPage(String parkIds, String tag);
    }
}

/*
 * Pairs the join request the presenter sends with the success callback the view receives once that
 * request succeeds.
 */
package com.briverex.business.companyeditinfo;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

public interface CompanyEditInfoContract {

    public interface IView extends BaseView<IPresenter>
    {
        void comApplySuccess();
    }

    public interface IPresenter extends BasePresenter
    {
        void comApplyJoin(int id, String contactName, String mobile, String department, String email);
    }
}

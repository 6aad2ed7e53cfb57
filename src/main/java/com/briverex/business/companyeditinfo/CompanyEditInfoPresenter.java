/*
 * Sends the join application for the company form: comApplyJoin passes the chosen company id and
 * the entered contact, phone, department and email to UserModel, keeps the subscription through
 * addDisposable, and on success calls comApplySuccess on the view it was built with.
 */
package com.briverex.business.companyeditinfo;

import com.briverex.core.WisdomPresenter;
import com.briverex.model.UserModel;

import io.reactivex.annotations.NonNull;

public class CompanyEditInfoPresenter extends WisdomPresenter implements CompanyEditInfoContract.IPresenter {

    CompanyEditInfoContract.IView mIView;


    public CompanyEditInfoPresenter(@NonNull CompanyEditInfoContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void comApplyJoin(int id, String contactName, String mobile, String department, String email) {
        addDisposable(UserModel.getInstance().comApplyJoin(id, contactName, mobile, department, email).compose(request()).subscribe(
                response->mIView.comApplySuccess()
                ,throwable -> handleError(throwable,mIView,true,false)
                )
        );
    }
}

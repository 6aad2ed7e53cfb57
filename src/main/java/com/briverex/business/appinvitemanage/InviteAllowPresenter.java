/*
 * Loads the invite record for the given key and hands its verify count to the view, falling back
 * to "0" when the response bean is null. The request is tracked with addDisposable, and failures
 * go to handleError together with the view.
 */
package com.briverex.business.appinvitemanage;

import com.briverex.bean.business.InviteRecordBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.util.StringHelper;
import com.briverex.model.ParkModel;

import io.reactivex.annotations.NonNull;

public class InviteAllowPresenter extends WisdomPresenter implements InviteAllowContract.IPresenter{
    InviteAllowContract.IView mIView;
    String mKey = "";
    public InviteAllowPresenter(@NonNull InviteAllowContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getInviteList(String key) {
        // A changed key resets mPage to 0, but the request below always passes 0 and 1 regardless
        // of mPage.
        if(!StringHelper.sameString(mKey,key))
            mPage = 0;
        mKey = key;
        addDisposable(
                ParkModel.getInstance().getInviteList(mKey,0,1)
                        .compose(request())
                        .subscribe(result -> handleRequest(
                                getResponseBean(result)),
                                throwable -> handleError(throwable, mIView)
                        )
        );
    }

    private void handleRequest(InviteRecordBean inviteRecordBean) {
        if (inviteRecordBean != null)
            mIView.sendCount(inviteRecordBean.getVerifyCount());
        else
            mIView.sendCount("0");
    }
}

/*
 * Loads contacts twenty at a time from ParkModel for the current search key and feeds each page to
 * the view. getContactList records the key, resetting the page when it changes, and then runs the
 * same request as the next-page path. A page counts as new when mPage is 0; load-more state and
 * errors go through the WisdomPresenter helpers.
 */
package com.briverex.business.parkcontact;

import com.briverex.bean.business.ContactBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.ParkModel;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class ParkContactPresenter extends WisdomPresenter implements ParkContactContract.IPresenter, IBusinessConst {

    ParkContactContract.IView mIView;

    private String mKey;

    public ParkContactPresenter(@NonNull ParkContactContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getContactList(String key) {
        // Example: key "a" then "b" resets mPage to 0, so the next result replaces the list;
        // asking again for "a" after "a" keeps the current page.
        if (!StringHelper.sameString(mKey, key)) {
            mPage = 0;
        }
        mKey = key;
        getContactListNextPage();
    }

    @Override
    public void getContactListNextPage() {
        addDisposable(
                ParkModel.getInstance()
                        .getContactList(20, mPage, mKey)
                        .compose(request())
                        .subscribe(
                                result -> {
                                    List<ContactBean> list = getResponseQueryList(result);

                                    mIView.showList(list, mPage == 0);

                                    handleLoadMoreStatus(mIView, ListHelper.getListSize(list));
                                },
                                throwable -> handleError(throwable, mIView, true)
                        )
        );
    }
}

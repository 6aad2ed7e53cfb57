/*
 * Drives the company check-confirmation screen: it cancels a pending company check or leaves the
 * company, and pages through the park contact list for display. Each request goes through
 * UserModel or ParkModel, is composed with request(), and its subscription is kept through
 * addDisposable. Results go back to the view held in mIView, and the contact list is paged by the
 * inherited mPage.
 */
package com.briverex.business.companychecksure;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.bean.adapter.ComContactMultiBean;
import com.briverex.bean.business.ContactBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.util.ListHelper;
import com.briverex.model.ParkModel;
import com.briverex.model.UserModel;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class ComCheckSurePresenter extends WisdomPresenter implements ComCheckSureContract.IPresenter {

    ComCheckSureContract.IView mIView;

    public ComCheckSurePresenter(@NonNull ComCheckSureContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void comCancleCheck() {
        addDisposable(UserModel.getInstance().comCancleCheck().compose(request())
                .subscribe(
                        response -> mIView.comCancleSuccess(),
                        throwable -> handleError(throwable, mIView, true, false)));
    }

    @Override
    public void getComContactList(boolean clean) {
        // Starting from page zero makes handleRequest treat the reply as a fresh list and add the
        // header item.
        mPage = 0;
        getContactListNextPage();
    }

    @Override
    public void getContactListNextPage() {
        // Asks for 10 contacts per page at the current mPage, and passes handleError whether this
        // was the first page.
        addDisposable(ParkModel.getInstance().getContactList(10, mPage, "").compose(request())
        .subscribe(
                response-> handleRequest(getResponseQueryList(response))
                , throwable -> handleError(throwable, mIView, mPage == 0)));
    }

    @Override
    public void quitCompany() {
        addDisposable(UserModel.getInstance().quitCompany().compose(request())
                .subscribe(
                        response -> mIView.comCancleSuccess(),
                        throwable -> handleError(throwable, mIView, true, false)));
    }

    private void handleRequest(List<ContactBean> list) {
        List<ComContactMultiBean> beanList = Lists.newArrayList();
        if (!(ListHelper.isEmpty(list))) {
            // Example: page 0 with three contacts yields four items, the image header first; a
            // later page with three contacts yields three; an empty or null list yields none but
            // is still sent to the view.
            if (mPage == 0) {
                beanList.add(new ComContactMultiBean(R.drawable.ic_svg_com_checksure));
            }
            Stream.of(list).forEach(bean -> {
                beanList.add(new ComContactMultiBean(bean));
            });
        }
        mIView.showList(beanList, mPage == 0);
        handleLoadMoreStatus(mIView, ListHelper.getListSize(list));
    }
}

/*
 * Loads the phone's contacts and filters them by keyword for the contact view. getContactInfo
 * subscribes to ParkModel's contact stream through the request() transformer, registers the
 * subscription with addDisposable, hands results to showContacts and sends errors to handleError.
 * searchList runs synchronously on the list it is given and returns its result through showList.
 */
package com.briverex.business.appinvitecontact;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.bean.business.ContactsInfoBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.ParkModel;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class InviteContactPresenter extends WisdomPresenter implements InviteContactContract.IPresenter {

    InviteContactContract.IView mIView;

    public InviteContactPresenter(@NonNull InviteContactContract.IView baseView) {
        super(baseView);
        this.mIView = baseView;
    }

    @Override
    public void getContactInfo(Context context) {
        addDisposable(ParkModel.getInstance().getContactInfo(context).compose(request()).subscribe(request -> {
            mIView.showContacts(request);
        }, throwable -> {
            handleError(throwable, mIView, true, true);
        }));
    }

    /**
     * 搜索列表
     *
     * @param mList
     * @param searchKey 关键字
     */
    @Override
    public void searchList(List<ContactsInfoBean> mList, String searchKey) {
        List<ContactsInfoBean> searchList = Lists.newArrayList();
        // An item is kept when the key is empty or appears in its name or number; for example, the
        // key "13" keeps a contact numbered "5550134" because that number contains "13".
        if (ListHelper.isNotEmpty(mList)) {
            searchList = Stream.of(mList).filter(item -> (StringHelper.isEmpty(searchKey)
                    || StringHelper.containString(item.getName(), searchKey)
                    || StringHelper.containString(item.getNumber(), searchKey))
            ).collect(Collectors.toList());
        }
        // An empty result shows the none view but still goes to showList, which clears the
        // adapter.
        if (ListHelper.isEmpty(searchList)){
            mIView.showNoneView();
        }
        mIView.showList(searchList);
    }
}

/*
 * Shows the paged contact list and routes user actions to the presenter: refresh and search reload
 * with the current key, load-more asks for the next page, and results return through showList.
 * Search keys arrive as SearchEventBus events on the main thread, filtered by this fragment's
 * route tag. Tapping the call or message icon opens the phone or messaging app for the contact's
 * mobile number.
 */
package com.briverex.business.parkcontact;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.bean.business.ContactBean;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.library.android.PhoneHelper;
import com.briverex.library.util.StringHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/park/parkContactFragment")
public class ParkContactFragment extends CommonRecyclerViewFragment<ParkContactContract.IPresenter> implements ParkContactContract.IView, IRouterConst {

    ParkContactAdapter mAdapter;
    String mSearchKey;

    @Override
    public void showList(List<ContactBean> list, boolean isNew) {
        setList(list, isNew);
    }

    @Override
    protected void initData() {
        // The first refresh uses the still-unset (null) search key; onSearchChange only starts
        // receiving events after registration.
        onRefresh();
        registerEventBus();
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new ParkContactAdapter();
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            ContactBean item = mAdapter.getItem(i);
            // A click with no item at that position, or with an empty mobile number, does nothing.
            if (item != null) {
                String phone = item.getMobile();
                if (StringHelper.isNotEmpty(phone)) {
                    if (view.getId() == R.id.imageViewMessage) {
                        PhoneHelper.openMessage(phone, getActivity());
                    } else if (view.getId() == R.id.imageViewCall) {
                        PhoneHelper.openPhone(phone, getActivity());
                    }
                }
            }
        });
        setAdapter(mAdapter);
    }

    @Override
    protected void onRefresh() {
        getPresenter().getContactList(mSearchKey);
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getContactListNextPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchChange(SearchEventBus searchEventBus) {
        // The tag must equal the one ParkContactActivity gives its ToolBarSearch; search events
        // with any other tag are ignored.
        if ("/park/parkContactFragment".equals(searchEventBus.getTag())) {
            mSearchKey = searchEventBus.getKey();
            onRefresh();
        }
    }
}

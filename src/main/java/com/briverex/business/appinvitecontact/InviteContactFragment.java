/*
 * Shows the phone's contacts and lets the user pick one to invite. initData asks the presenter to
 * load contacts, which arrive through showContacts and are kept in mContacts as the unfiltered
 * source. A SearchEventBus tagged with this fragment's route stores the keyword and has the
 * presenter filter mContacts, and the result comes back through showList. Pull-to-refresh reloads
 * contacts from the phone. Tapping a row posts the contact only when its number passes the phone
 * check, then closes the activity.
 */
package com.briverex.business.appinvitecontact;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.bean.business.ContactsInfoBean;
import com.briverex.eventbus.InviteContactEventBus;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.library.android.PhoneHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.CommonSwipeRefresh;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/inviteContactFragment")
public class InviteContactFragment extends BaseFragment<InviteContactContract.IPresenter> implements InviteContactContract.IView,IRouterConst {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefresh)
    public CommonSwipeRefresh mSwipeRefresh;

    InviteContactAdapter mAdapter;
    String mKey;//搜索关键字
    /**
     * All the phone's contacts, as last loaded.
     */
    List<ContactsInfoBean> mContacts;


    @Override
    protected void initData() {
        registerEventBus();
        getPresenter().getContactInfo(getActivity());
    }

    @Override
    public void stopLoadingView() {
        // Stops the spinner only while it is running, and is also called after each list update.
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }
    @Override
    protected void onRefresh() {
        super.onRefresh();
        //刷新列表
        getPresenter().searchList(mContacts,mKey);
    }


    @Override
    public void initView() {
        mAdapter = new InviteContactAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter,view,position)->{
            //判断是否为手机号
            if (PhoneHelper.isPhoneNumber(mAdapter.getItem(position).getNumber())) {
                EventBus.getDefault().post(new InviteContactEventBus(mAdapter.getItem(position)));
            }
            // The activity closes on any tap, including when the number fails the check and
            // nothing is posted.
            getActivity().finish();
        });
        //刷新
        mSwipeRefresh.setOnRefreshListener(()->{
            //刷新列表
            getPresenter().getContactInfo(getActivity());
        });
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    public void showList(List<ContactsInfoBean> list) {
        mAdapter.setNewData(list);
        stopLoadingView();
    }

    @Override
    public void showContacts(List<ContactsInfoBean> contacts) {
        mContacts = contacts;
        showList(contacts);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SearchEventBus eventBus) {
        // Search events tagged for other panes are ignored.
        if ("/app/inviteContactFragment".equals(eventBus.getTag())) {
            mKey = eventBus.getKey();
            onRefresh();
        }
    }

}

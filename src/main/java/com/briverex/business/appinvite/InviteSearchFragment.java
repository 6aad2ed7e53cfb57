/*
 * Switches the search screen's content between the invite record list and the contact list. It
 * opens on the record list, and each InviteRecordEventBus, received on the main thread, passes its
 * tag to initFragment to swap panes. Each child fragment is created once, cached in a field, and
 * paired with a new presenter only on that first creation, so later switches re-add the cached
 * instance. The search toolbar is tagged with the active pane's route each time.
 */
package com.briverex.business.appinvite;

import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.business.appinvitecontact.InviteContactContract;
import com.briverex.business.appinvitecontact.InviteContactPresenter;
import com.briverex.business.appinviterecord.InviteRecordContract;
import com.briverex.business.appinviterecord.InviteRecordPresenter;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.eventbus.InviteRecordEventBus;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.util.StringHelper;
import com.briverex.view.ToolBarSearch;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 搜索界面 fragment
 */
@Route(path = "/app/inviteSearchFragment")
public class InviteSearchFragment extends BaseFragment implements IRouterConst,IBusinessConst {
    /**
     * Both stay null until their pane is first shown, then keep the same instance and presenter
     * for the fragment's lifetime.
     */
    Fragment mContactFragment;
    Fragment mRecordFragment;
    @BindView(R.id.toolbarSearch)
    ToolBarSearch mToolBarSearch;

    @Override
    protected void initData() {
        // Registering here is what lets onSearchChange receive pane switches.
        registerEventBus();
    }

    @Override
    public void initView() {
        initFragment("/app/inviteRecordFragment");
    }

    /**
     * Left empty because this fragment has no loading indicator of its own.
     */
    @Override
    public void stopLoadingView() {

    }

    /**
     * A tag matching neither route only resets the search hint and leaves the shown pane as it
     * was.
     */
    private void initFragment(String tag) {
        mToolBarSearch.setSearchHint(getString(R.string.inviteSearch));
        if (StringHelper.sameString(tag,"/app/inviteRecordFragment")){
            // flag is true only when the fragment was just created, so a presenter is attached
            // once rather than on every switch.
            boolean flag = false;
            //设置tag
            mToolBarSearch.setSearchTag("/app/inviteRecordFragment");
            if (null ==mRecordFragment) {
                flag = true;
                mRecordFragment = createFragment("/app/inviteRecordFragment");
            }
            addFragmentToActivity(getFragmentManager(),mRecordFragment,R.id.frameLayoutContainer);
            // The cast requires the routed fragment to implement InviteRecordContract.IView, or a
            // ClassCastException is thrown.
            if (flag) new InviteRecordPresenter((InviteRecordContract.IView)mRecordFragment);
        }else if (StringHelper.sameString(tag,"/app/inviteContactFragment")){
            boolean flag = false;
            //设置tag
            mToolBarSearch.setSearchTag("/app/inviteContactFragment");
            if (null ==mContactFragment) {
                flag = true;
                mContactFragment = createFragment("/app/inviteContactFragment");
            }
            addFragmentToActivity(getFragmentManager(),mContactFragment,R.id.frameLayoutContainer);
            if (flag) new InviteContactPresenter((InviteContactContract.IView)mContactFragment);
        }
    }


    @Override
    public int getFragmentViewId() {
        return R.layout.fragmenet_ordre_fragment;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchChange(InviteRecordEventBus searchEventBus) {
       // For example, a tag of "/app/inviteContactFragment" shows the contact list and creates it
       // on first use.
       initFragment(searchEventBus.getRecordTag());
    }
}

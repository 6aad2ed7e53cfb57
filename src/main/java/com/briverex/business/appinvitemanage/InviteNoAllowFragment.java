/*
 * Shown to users whose company status does not permit inviting. Its only action sends them to
 * company approval, and the back key returns to the main activity.
 */
package com.briverex.business.appinvitemanage;

import android.view.KeyEvent;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.MainRouter;
import com.briverex.arouter.UserRouter;
import com.briverex.library.frame.container.BaseFragment;

@Route(path = "/app/inviteNoAllowFragment")
public class InviteNoAllowFragment extends BaseFragment{

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void stopLoadingView() {

    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_disallow_invite;
    }

    @OnClick(R.id.textViewJoinCompany)
    public void JoinCompanyClick(){
        UserRouter.openCompanyApprove();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Returning true stops the activity from applying its default back handling after the main
        // activity opens.
        if (i == KeyEvent.KEYCODE_BACK) {
            MainRouter.openMainActivity(null);
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }
}

/*
 * Shows the screen reached after an invitation succeeds, naming the current user in the
 * inviteSuccessName message. The button and the back key both open the invite visitor screen
 * again. The return text opens the main activity with a null argument. The loading hooks are empty
 * because nothing is fetched.
 */
package com.briverex.business.appinviteresult;

import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.MainRouter;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;
import com.briverex.library.util.StringHelper;

@Route(path = "/app/inviteResultFragment")
public class InviteResultFragment extends BaseFragment {

    @BindView(R.id.textViewInfo)
    WisdomTextView mTextViewInfo;

    @BindView(R.id.progressButton)
    ProgressButton mButton;

    @BindView(R.id.textViewReturn)
    WisdomTextView mTextViewReturn;

    @Override
    public void stopLoadingView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // With no user info the message keeps its layout text; a blank name falls back to the
        // mobile number in the same format string.
        if(AppInfo.getInstance().getUserInfo() != null){
            if(StringHelper.isNotEmpty(AppInfo.getInstance().getUserInfo().getName())){
                mTextViewInfo.setText(getString(R.string.inviteSuccessName, AppInfo.getInstance().getUserInfo().getName()));
            }else{
                mTextViewInfo.setText(getString(R.string.inviteSuccessName, AppInfo.getInstance().getUserInfo().getMobile()));
            }
        }
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_invite_success;
    }

    @OnClick(R.id.progressButton)
    public void btnClick() {
        AppRouter.openInviteVisitor();
    }

    @OnClick(R.id.textViewReturn)
    public void returnClick() {
        MainRouter.openMainActivity(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back here means the activity's own back handling never runs for this screen;
        // other keys go to the base class.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            AppRouter.openInviteVisitor();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Hosts the set-password screen. onCreate attaches the fragment routed at
 * /user/userSetPasswordFragment, gives it a save button placed on the toolbar, and then creates
 * the presenter for it. getToolBarTitle supplies the screen title.
 */
package com.briverex.business.usersetpassword;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.TextProgress;

@Route(path = "/user/userSetPasswordActivity")
public class SetPasswordActivity extends BaseToolBarActivity implements IRouterConst {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/user/userSetPasswordFragment");
        // The cast requires the routed fragment to implement SetPasswordContact.IView; otherwise
        // onCreate fails with a ClassCastException.
        SetPasswordContact.IView registerView = ((SetPasswordContact.IView) fragment);
        TextProgress textProgress = new TextProgress(this);
        textProgress.setText(getString(R.string.save));
        this.addCustomRightView(textProgress);
        registerView.setRightView(textProgress);
        // The presenter is not stored here; the fragment reaches it later through getPresenter().
        new SetPasswordPresenter(registerView);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.setPassword);
    }
}

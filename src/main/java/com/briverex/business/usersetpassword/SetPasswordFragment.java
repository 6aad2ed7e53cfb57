/*
 * Collects the old password and the new one typed twice, checks them when the toolbar save button
 * is clicked, and passes them to the presenter. The presenter's result comes back through
 * resetSuccess or resetError. The save button arrives through setRightView, so no click is handled
 * until the activity calls it.
 */
package com.briverex.business.usersetpassword;

import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.constvalue.IConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.view.TextProgress;

@Route(path = "/user/userSetPasswordFragment")
public class SetPasswordFragment extends BaseFragment<SetPasswordContact.IPresenter> implements SetPasswordContact.IView, IConst {
    @BindView(R.id.editOld)
    EditText mEditTextOld;
    @BindView(R.id.editNew1)
    EditText mEditTextNew1;
    @BindView(R.id.editNew2)
    EditText mEditTextNew2;
    TextProgress mTextProgress;

    @Override
    public void stopLoadingView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_set_password;
    }

    @Override
    public void resetSuccess() {
        this.getActivity().finish();
        ToastHelper.getInstance().showLongToast(R.string.setPasswordSuccess);
    }

    @Override
    public void resetError() {
        // Failure only hides the button's progress; the fields keep their text so the user can
        // edit them and save again.
        mTextProgress.hideProgress();
    }

    @Override
    public void setRightView(TextProgress textProgress) {
        this.mTextProgress = textProgress;
        textProgress.setOnClick(view -> onClick());
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each one showing a toast and
     * hiding the button's progress, so at most one message appears per click.
     */
    private void onClick() {
        String old = mEditTextOld.getText().toString();
        if (StringHelper.isEmpty(old)) {
            ToastHelper.getInstance().showLongToast(R.string.setPasswordOldPassword);
            mTextProgress.hideProgress();
            return;
        }

        String password1 = mEditTextNew1.getText().toString();
        String password2 = mEditTextNew2.getText().toString();

        // An empty new field gets the same message as a new password that is too short.
        if (StringHelper.isEmpty(password1) || StringHelper.isEmpty(password2)) {
            ToastHelper.getInstance().showLongToast(R.string.setPasswordNew6);
            mTextProgress.hideProgress();
            return;
        }

        if (!StringHelper.sameString(password1, password2)) {
            ToastHelper.getInstance().showLongToast(R.string.setPasswordNoSame);
            mTextProgress.hideProgress();
            return;
        }

        // Example: old password "abc" with both new fields "12345" passes the empty and matching
        // checks, then stops here because 5 < 6.
        if (password1.length() < 6 || password2.length() < 6) {
            ToastHelper.getInstance().showLongToast(R.string.setPasswordNew6);
            mTextProgress.hideProgress();
            return;
        }

        // Only the first new field is sent; the second one served only for the checks above.
        getPresenter().updatePassword(old, password1);
    }
}

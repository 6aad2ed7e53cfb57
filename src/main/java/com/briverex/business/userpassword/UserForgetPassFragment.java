package com.briverex.business.userpassword;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.eventbus.ForgetPassWordEventBus;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;
import com.briverex.library.util.CountDownHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.EditTextHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.util.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码
 * Resets the password with an SMS code. The new password goes back to the login page as a
 * ForgetPassWordEventBus, so the user can log in with it at once.
 */
@Route(path = "/user/userForgetPassFragment")
public class UserForgetPassFragment extends BaseFragment<UserForgetPassContract.IPresenter> implements UserForgetPassContract.IView, IRouterKeyConst {

    @BindView(R.id.forgetTel)
    EditText mForgetTel;
    @BindView(R.id.forgetPass)
    EditText mForgetPass;
    @BindView(R.id.forgetCode)
    EditText mForgetCode;
    @BindView(R.id.forgetCodeBtn)
    WisdomTextView mForgetCodeBtn;
    @BindView(R.id.progressButton)
    ProgressButton mButton;
    @BindView(R.id.forgetTog)
    CheckBox mLoginTog;

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        EditTextHelper.setEditTextChangeListener(mForgetPass);
        // The login page passes the phone it holds under PHONE; it may be empty.
        mForgetTel.setText(StringHelper.formatString(getArguments().getString(PHONE)));
        mForgetTel.setSelection(mForgetTel.length());
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_user_forget_pass;
    }

    @OnClick({R.id.forgetCodeBtn, R.id.progressButton, R.id.forgetTog})
    public void viewClicked(View view) {
        String tel = mForgetTel.getText().toString();
        String pass = mForgetPass.getText().toString();
        String code = mForgetCode.getText().toString();
        switch (view.getId()) {
            case R.id.forgetCodeBtn:
                // The countdown starts only in codeSuccess, after the server sent the code.
                if (UserInfoHelper.registerCodePattern(tel)) {
                    getPresenter().getForgetCode(tel);
                }
                break;
            case R.id.progressButton:
                // Same checks as registration: phone, password, then a 6-character code.
                if (UserInfoHelper.registerPattern(tel, code, pass)) {
                    mButton.startLoading();
                    getPresenter().getUserNewPass(tel, pass, code);
                }
                break;
            case R.id.forgetTog:
                EditTextHelper.setIsPass(mLoginTog.isChecked(), mForgetPass);
                break;
        }
    }

    @Override
    public void codeSuccess() {
        // The countdown is kept with the fragment's disposables, so it ends with the fragment.
        addDisposable(CountDownHelper.countDown(60, disposable -> {
            UserInfoHelper.setEnableCode(mForgetCodeBtn);
        }, along -> {
            UserInfoHelper.setCode(along, mForgetCodeBtn);
        }, () -> {
            UserInfoHelper.resetCodeView(mForgetCodeBtn);
        }));
    }

    @Override
    public void resetSuccess() {
        mButton.stopLoading();
        // The login page fills its password field with the new password.
        EventBus.getDefault().post(new ForgetPassWordEventBus(mForgetPass.getText().toString()));
        getActivity().finish();
        ToastHelper.getInstance().showLongToast(R.string.setPasswordSuccess);
    }

    @Override
    public void stopLoadingView() {
        // The error callback can arrive after unbind has cleared the button.
        if (mButton != null) {
            mButton.stopLoading();
        }
    }
}

/*
 * Drives the registration screen by reading the phone, password and code fields, checking them
 * through UserInfoHelper, and handing valid input to the presenter. A successful code request
 * returns through codeSuccess, which runs a countdown from 60 on the code button. A register
 * result returns through showUserRegister, which closes the hosting activity when a session id
 * arrives and shows a toast when none does. A register click starts the progress button loading,
 * and showNetError or stopLoadingView stops it.
 */
package com.briverex.business.userregister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.WebRouter;
import com.briverex.library.android.SpannableHelper;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;
import com.briverex.library.util.CountDownHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.EditTextHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.util.UserInfoHelper;

@Route(path = "/user/userregisterfragment")
public class UserRegisterFragment extends BaseFragment<UserRegisterContract.IPresenter> implements UserRegisterContract.IView {

    @BindView(R.id.registerTel)
    EditText mRegisterTel;
    @BindView(R.id.registerPass)
    EditText mRegisterPass;
    @BindView(R.id.registerCodeBtn)
    WisdomTextView mRegisterCodeBtn;
    @BindView(R.id.registerTog)
    CheckBox mRegisterTog;
    @BindView(R.id.registerCode)
    EditText mRegisterCode;
    @BindView(R.id.imageViewRegisterDelete)
    ImageView mImageViewRegisterDelete;
    @BindView(R.id.registerDeal)
    WisdomTextView mRegisterDeal;
    @BindView(R.id.progressButtonRegister)
    ProgressButton mButton;

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // Passes the agreement text, positions 8 and 16 and the blue color to SpannableHelper, so
        // that range of the text is set apart from the rest.
        mRegisterDeal.setText(SpannableHelper.setPositionText(getResources().getString(R.string.registerDeal)
                , 8, 16, getResources().getColor(R.color.blue_00AAEF)));
        EditTextHelper.setEditTextChangeListener(mRegisterPass);
        EditTextHelper.setUserEditTextChangeListener(mRegisterTel, mImageViewRegisterDelete);

        // Gives the delete icon its starting visibility from the phone field's current text.
        if (!StringHelper.isEmpty(mRegisterTel.getText().toString())) {
            ViewHelper.showView(mImageViewRegisterDelete);
        } else {
            ViewHelper.goneView(mImageViewRegisterDelete);
        }
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_user_register;
    }

    @Override
    public void showUserRegister(String sessionId) {
        if (StringHelper.isEmpty(sessionId)) {
            ToastHelper.getInstance().showLongToast(R.string.registerError);
        } else {
            // A non-empty session id means registration went through, so the hosting activity is
            // closed instead of staying on the form.
            getActivity().finish();
        }
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // Ends the loading state that a register click began, so the button can be used again
        // after a network failure.
        mButton.stopLoading();
    }

    @Override
    public void codeSuccess() {
        addDisposable(CountDownHelper.countDown(60, disposable -> {
            // 验证码开始倒计时前需要执行的操作
            UserInfoHelper.setEnableCode(mRegisterCodeBtn);
        }, along -> {
            // 倒计时，需要设置的控件
            UserInfoHelper.setCode(along, mRegisterCodeBtn);
        }, () -> {
            // 倒计时结束时需要执行的操作
            UserInfoHelper.resetCodeView(mRegisterCodeBtn);
        }));
    }

    @OnClick({R.id.progressButtonRegister, R.id.registerCodeBtn, R.id.registerTog, R.id.registerDeal, R.id.imageViewRegisterDelete})
    public void setViewClicked(View view) {
        // All three fields are read before the switch, even for clicks that use none of them, such
        // as the toggle or the agreement link.
        String userTel = mRegisterTel.getText().toString();
        String userPass = mRegisterPass.getText().toString();
        String temCode = mRegisterCode.getText().toString();
        switch (view.getId()) {
            case R.id.imageViewRegisterDelete:
                mRegisterTel.setText(null);
                ViewHelper.goneView(mImageViewRegisterDelete);
                break;
            case R.id.registerDeal:
                WebRouter.openWebView(getString(R.string.registerDetail), "https://m.example-h5.example//register/termsAnotice.html");
                break;
            case R.id.progressButtonRegister:
                // Only input that passes registerPattern starts loading and sends the request,
                // with the fixed value "1" as the last argument.
                if (UserInfoHelper.registerPattern(userTel, temCode, userPass)) {
                    mButton.startLoading();
                    getPresenter().getUserRegister(userTel, userPass, temCode, "1");
                }
                break;
            case R.id.registerTog:
                EditTextHelper.setIsPass(mRegisterTog.isChecked(), mRegisterPass);
                break;
            case R.id.registerCodeBtn:
                // Only the phone number is checked here; the countdown starts later, from
                // codeSuccess, once the code request succeeds.
                if (UserInfoHelper.registerCodePattern(userTel)) {
                    getPresenter().getCode(userTel);
                }
                break;
        }
    }

    @Override
    public void stopLoadingView() {
        // unbind in the binding class sets mButton to null, so this can run after the views are
        // gone without failing.
        if (mButton != null) {
            mButton.stopLoading();
        }
    }
}

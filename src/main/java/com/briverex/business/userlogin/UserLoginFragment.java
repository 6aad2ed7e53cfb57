/*
 * Login screen. It validates the typed phone and password, puts the button into its loading state
 * and asks the presenter to log in. The reply either finishes the host activity or shows an error
 * toast. The phone saved under "loginPhone" prefills the field, and the clear icon is visible only
 * while that field has text. An event bus subscription fills in the password sent from the
 * forget-password flow. Loading is stopped through showNetError or stopLoadingView.
 */
package com.briverex.business.userlogin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.UserRouter;
import com.briverex.constvalue.IConst;
import com.briverex.eventbus.ForgetPassWordEventBus;
import com.briverex.library.android.ConstantHelper;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.EditTextHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.util.UserInfoHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***********************************
 **用户登录
 ************************************/
@Route(path = "/user/UserLoginFragment")
public class UserLoginFragment extends BaseFragment<UserLoginContract.IPresenter> implements UserLoginContract.IView, IConst {

    @BindView(R.id.loginTel)
    EditText mLoginTel;
    @BindView(R.id.loginPass)
    EditText mLoginPass;
    @BindView(R.id.progressButtonLogin)
    ProgressButton mLoginBtn;
    @BindView(R.id.forgetPass)
    WisdomTextView mForgetPass;
    @BindView(R.id.loginTog)
    CheckBox mLoginTog;
    @BindView(R.id.imageViewLoginDelete)
    ImageView mImageViewLoginDelete;

    @Override
    protected void initData() {
        // Registration lets onEventBus receive ForgetPassWordEventBus posts.
        registerEventBus();
    }

    @Override
    public void initView() {
        EditTextHelper.setEditTextChangeListener(mLoginPass);
        String string = ConstantHelper.getString("loginPhone");
        mLoginTel.setText(StringHelper.formatString(string));
        // The text is set before this listener is attached, so the prefill does not trigger it.
        // That is why the initial icon visibility is set explicitly below.
        EditTextHelper.setUserEditTextChangeListener(mLoginTel, mImageViewLoginDelete);
        //设置删除用户名图片显示隐藏
        if (!StringHelper.isEmpty(mLoginTel.getText().toString())) {
            ViewHelper.showView(mImageViewLoginDelete);
        } else {
            ViewHelper.goneView(mImageViewLoginDelete);
        }
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_user_login;
    }

    @OnClick({R.id.progressButtonLogin, R.id.forgetPass, R.id.loginTog})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.progressButtonLogin:
                String userTel = mLoginTel.getText().toString();
                String passWord = mLoginPass.getText().toString();
                // Loading starts and a request is sent only when LoginPattern accepts both values.
                // Otherwise the button stays idle.
                if (UserInfoHelper.LoginPattern(userTel, passWord)) {
                    //开启
                    mLoginBtn.startLoading();
                    getPresenter().getUserLogin(userTel, passWord);
                }
                break;
            case R.id.forgetPass:
                // Passes whatever phone is currently typed to the forget-password screen.
                UserRouter.openUserForgetPassActivity(mLoginTel.getText().toString());
                break;
            case R.id.loginTog:
                // Applies the toggle's checked state to the password field.
                EditTextHelper.setIsPass(mLoginTog.isChecked(), mLoginPass);
                break;
        }
    }

    @OnClick(R.id.imageViewLoginDelete)
    public void loginDeleteClick() {
        // Setting null text on its own leaves the icon visible, so the icon is hidden here
        // directly.
        mLoginTel.setText(null);
        ViewHelper.goneView(mImageViewLoginDelete);
    }

    @Override
    public void showUserLogin(final String sessionId) {
        // A null or empty id means login failed and the user stays on this screen. Any other value
        // closes the hosting activity.
        if (StringHelper.isEmpty(sessionId)) {
            ToastHelper.getInstance().showLongToast(R.string.loginError);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // Stops the button's loading after the base handling so the user can press login again.
        mLoginBtn.stopLoading();
    }

    /**
     * 停止加载
     */
    @Override
    public void stopLoadingView() {
        // The null check covers calls made after the binding has cleared mLoginBtn.
        if (mLoginBtn != null) {
            mLoginBtn.stopLoading();
        }
    }

    /**
     * Delivery on the main thread lets setText touch the view safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ForgetPassWordEventBus eventBus) {
        mLoginPass.setText(eventBus.getPassword());
    }
}

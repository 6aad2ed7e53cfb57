/*
 * Form for applying to join a company. The user picks a company and a park on other screens, whose
 * choices arrive as event-bus events, then types a name, a department and an optional email. The
 * phone number is filled from the stored user info rather than typed. Submission is validated here
 * and passed to the presenter's comApplyJoin; on success the view posts a login event and opens
 * the check-confirmation screen.
 */
package com.briverex.business.companyeditinfo;

import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.MainRouter;
import com.briverex.arouter.UserRouter;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.eventbus.CompanyNameEventBus;
import com.briverex.eventbus.LoginEventBus;
import com.briverex.eventbus.ParkEventBus;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;
import com.briverex.library.util.PatternHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/companyeditinfo/companyEditInfoFragment")
public class CompanyEditInfoFragment extends BaseFragment<CompanyEditInfoContract.IPresenter> implements CompanyEditInfoContract.IView,IRouterConst,IBusinessConst {


    /*--------------------------------------- view初始化 ----------------------------------------- */

    @BindView(R.id.relativeLayoutParkName)
    RelativeLayout mRelativeLayoutParkName;

    @BindView(R.id.textViewComParkName)
    WisdomTextView mTextViewComParkName;

    @BindView(R.id.relativeLayoutCompanyName)
    RelativeLayout mRelativeLayoutCompanyName;

    @BindView(R.id.textViewCompanyName)
    WisdomTextView mWisdomTextViewCompanyName;

    @BindView(R.id.editTextComName)
    EditText mEditTextComName;

    @BindView(R.id.textVieweComPhone)
    WisdomTextView mTextVieweComPhone;

    @BindView(R.id.editTextComDepart)
    EditText mTditTextComDepart;

    @BindView(R.id.editTextComEmail)
    EditText mEditTextComEmail;

    @BindView(R.id.progressButtonComApplyCheck)
    ProgressButton mProgressButtonComApplyCheck;

    /**
     * Zero means no company has been chosen yet; it is set only by onComNameEventBus, and
     * submission is blocked while it is zero.
     */
    int mCompanyId;
    String mCompanyName;

    @Override
    public void stopLoadingView() {

    }

    @Override
    protected void initData() {
        // Registering here lets onComNameEventBus and onComParkNameEventBus receive the selections
        // posted from the picker screens.
        registerEventBus();
    }

    @Override
    public void initView() {
        // User info may be absent, in which case the phone field is not filled here and its
        // current text is what gets sent on submit.
        if (AppInfo.getInstance().getUserInfo() != null) {
            mTextVieweComPhone.setText(AppInfo.getInstance().getUserInfo().getMobile());
        }
        // The current park is shown as a hint; a picked park later replaces it as text.
        mTextViewComParkName.setHint(AppInfo.getInstance().getParkName());
    }

    /**
     * 获取view的布局id
     */
    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_company_editinfo;
    }

    /**
     * 点击进入选择企业列表
     */
    @OnClick(R.id.relativeLayoutCompanyName)
    public void comNameClick()
    {
        UserRouter.openCompanyList();
    }

    /**
     * 点击进入选择园区列表
     */
    @OnClick(R.id.relativeLayoutParkName)
    public void comParkNameClick()
    {
        MainRouter.openParkPick("/companyeditinfo/companyEditInfoFragment");
    }

    @OnClick(R.id.progressButtonComApplyCheck)
    public void comCheckSureClick()
    {
        // Checks run in order and stop at the first failure, each with its own toast: a company is
        // chosen, the name is filled, the department is filled, then the email is well formed only
        // when one is given. An empty email passes and is sent as an empty string.
        if (mCompanyId == 0)
        {
            ToastHelper.getInstance().showShortToast(getString(R.string.companySelect));
        }
        else if (StringHelper.isEmpty(mEditTextComName.getText().toString()))
        {
            ToastHelper.getInstance().showShortToast(getString(R.string.inputName));
        }
        else if (StringHelper.isEmpty(mTditTextComDepart.getText().toString()))
        {
            ToastHelper.getInstance().showShortToast(getString(R.string.inputDepatrment));
        }
        else if (!StringHelper.isEmpty(mEditTextComEmail.getText().toString()) && !PatternHelper.isEmail(mEditTextComEmail.getText().toString()))
        {
            ToastHelper.getInstance().showShortToast(getString(R.string.isNotEmail));
        }
        else
        {
            // The button keeps loading until comApplySuccess stops it; the selected park name is
            // not part of the request.
            mProgressButtonComApplyCheck.startLoading();
            getPresenter().comApplyJoin(mCompanyId,mEditTextComName.getText().toString(),mTextVieweComPhone.getText().toString(),mTditTextComDepart.getText().toString(),mEditTextComEmail.getText().toString());
        }
    }
    /**
     * 接受选中的企业信息
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComNameEventBus(CompanyNameEventBus eventBus)
    {
        // Stores both the id used by the submit check and the name shown, then darkens the text to
        // the black color resource.
        mCompanyName = eventBus.getCompanyInfo();
        mCompanyId = eventBus.getCompanyId();
        mWisdomTextViewCompanyName.setText(mCompanyName);
        mWisdomTextViewCompanyName.setTextColor(getResources().getColor(R.color.black_333333));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComParkNameEventBus(ParkEventBus eventBus)
    {
        // Only the displayed park name changes; no park id is kept.
        mTextViewComParkName.setText(eventBus.getName());
    }


    @Override
    public void comApplySuccess() {
        mProgressButtonComApplyCheck.stopLoading();
        EventBus.getDefault().post(new LoginEventBus(true));
        UserRouter.openComCheckSure();
    }
}

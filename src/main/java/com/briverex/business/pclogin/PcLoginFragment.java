package com.briverex.business.pclogin;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;
import com.briverex.library.util.StringHelper;

/**
 * Confirms a login on the PC from a scanned code. TIME identifies the code; a code that names a
 * company (ID and NAME) binds the account to that company, one without logs in the bound account.
 */
@Route(path = "/pc/pcLoginFragment")
public class PcLoginFragment extends BaseFragment<PcLoginContact.IPresenter> implements PcLoginContact.IView, IRouterKeyConst {

    @BindView(R.id.progressButtonLogin)
    ProgressButton mProgressButton;
    @BindView(R.id.textViewTitle)
    WisdomTextView mTextViewTitle;

    String mTime;
    String mName;
    String mId;

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        mTime = getArguments().getString(TIME);
        mName = getArguments().getString(NAME);
        mId = getArguments().getString(ID);
        if (StringHelper.isEmpty(mId)) {
            mTextViewTitle.setText(R.string.pcLoginTitle);
        } else {
            mTextViewTitle.setText(getString(R.string.pcLoginBindTitle, mName));
        }
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_pc_login;
    }

    @OnClick(R.id.progressButtonLogin)
    public void onClick() {
        mProgressButton.startLoading();
        if (StringHelper.isEmpty(mId)) {
            getPresenter().login(mTime);
        } else {
            getPresenter().bindAccount(mTime, mId);
        }
    }

    /**
     * The PC side is logged in, so this page has nothing more to do.
     */
    @Override
    public void callBack() {
        mProgressButton.stopLoading();
        getActivity().finish();
    }

    @Override
    public void stopLoadingView() {
        // The error callback can arrive after unbind has cleared the button.
        if (mProgressButton != null) {
            mProgressButton.stopLoading();
        }
    }
}

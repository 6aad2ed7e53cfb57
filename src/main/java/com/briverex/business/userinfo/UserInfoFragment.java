/*
 * Shows the user's profile (name, email, sex, introduction and head image), lets the user edit it,
 * and on save sends only the parts that differ from the loaded profile. initView asks the
 * presenter for the profile, and showUserInfoView fills the views and caches the baseline in
 * mUserBean, mPath and mGenderNo. Edits arrive from the text fields, from the sex bottom dialog,
 * and from EventBus events for a picked photo and for the introduction text. Leaving or saving
 * goes through onClick, which checks ifChangedImg and ifChangedInfo. The image takes two steps:
 * sendUserHeadImg uploads it, then upLoadSuccess passes the returned id to setUserHeadImg.
 */
package com.briverex.business.userinfo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.UserRouter;
import com.briverex.bean.business.UserBean;
import com.briverex.bean.request.UserBeanRequest;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.eventbus.ItemSelectEventBus;
import com.briverex.eventbus.LoginEventBus;
import com.briverex.eventbus.UserIntroduceEventBus;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.util.FileHelper;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.view.SmartImageView;
import com.briverex.view.TextProgress;
import com.briverex.view.bottomview.FeedBackTypeBottomPickView;

import droidninja.filepicker.PickerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other code can open the fragment by path.
 */
@Route(path = "/userinfo/userInfoFragment")
public class UserInfoFragment extends BaseFragment<UserInfoContract.IPresenter> implements UserInfoContract.IView, IBusinessConst {

    @BindView(R.id.relativeLayoutUserImage)
    RelativeLayout mRelativeLayoutUserImage;
    @BindView(R.id.imageViewUsserheadImage)
    SmartImageView mImageViewUsserheadImage;
    @BindView(R.id.editTextUserName)
    EditText mEditTextUserName;
    @BindView(R.id.textViewUserSetSex)
    WisdomTextView mTextViewUserSetSex;
    @BindView(R.id.editTextUserSetMailBox)
    EditText mEditTextUserSetMailBox;
    @BindView(R.id.relativeLayoutUserIntroduce)
    RelativeLayout mRelativeLayoutUserIntroduce;
    @BindView(R.id.textViewUserSetIntroduce)
    WisdomTextView mEextViewUserSetIntroduce;

    /**
     * Set by setRightView; the dialog's first listener in onClick calls hideProgress on it.
     */
    TextProgress mTextProgress;
    FeedBackTypeBottomPickView mFeedBackTypeView;
    /**
     * Baseline for every change check; it stays null until showUserInfoView runs, and while null
     * both checks report false.
     */
    UserBean mUserBean;
    Dialog mDialog;
    /**
     * Gender code, 1 or 2, rebuilt from the sex label inside ifChangedInfo and sent by
     * setUserInfo.
     */
    int mGenderNo;
    /**
     * Current head image path; it starts as the server path and becomes the picked local path
     * after a photo is chosen.
     */
    String mPath;

    @Override
    protected void initData() {
        // Registering here lets the two @Subscribe handlers receive picker and introduction
        // events.
        registerEventBus();
    }

    @Override
    public void initView() {
        // The result comes back through showUserInfoView.
        getPresenter().getUserInfo();
        mFeedBackTypeView = new FeedBackTypeBottomPickView(getActivity());
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void setBackClick(Toolbar toolbar) {
        // The navigation arrow counts as leaving, so unsaved changes trigger the prompt.
        toolbar.setNavigationOnClickListener(v -> onClick(true));
    }

    @Override
    public void setRightView(TextProgress textProgress) {
        mTextProgress = textProgress;
        // The right view acts as save: changes are submitted without a prompt.
        textProgress.setOnClick(v -> onClick(false));
    }

    @Override
    public void showUserInfoView(UserBeanRequest userBean) {
        mUserBean = userBean.getUser();
        // Starting mPath equal to the loaded path keeps ifChangedImg false until a photo is
        // picked.
        mPath = userBean.getUser().getHeadImgPath();
        mEditTextUserName.setText(userBean.getUser().getName());
        mEditTextUserSetMailBox.setText(userBean.getUser().getEmail());
        mEextViewUserSetIntroduce.setText(userBean.getUser().getDescription());
        mImageViewUsserheadImage.setUrl(userBean.getUser().getHeadImgPath(), R.drawable.ic_svg_no_login_default, 0);
        mGenderNo = userBean.getUser().getGender();
        // Any other code leaves the label unchanged, so ifChangedInfo keeps the loaded value; for
        // example, gender 0 stays 0 and no gender change is reported.
        if (userBean.getUser().getGender() == 1) {
            mTextViewUserSetSex.setText(getString(R.string.userSexMale));
        } else if (userBean.getUser().getGender() == 2) {
            mTextViewUserSetSex.setText(getString(R.string.userSexLady));
        }
    }

    @Override
    public void upLoadSuccess(String picId) {
        getPresenter().setUserHeadImg(picId);
    }

    @Override
    public void setInfoSuccess() {
        ToastHelper.getInstance().showShortToast(getString(R.string.userSetInfoSuccess));
        // Notifies LoginEventBus subscribers with true before closing the host activity.
        EventBus.getDefault().post(new LoginEventBus(true));
        getActivity().finish();
    }

    @OnClick(R.id.relativeLayoutUserImage)
    public void selectImgClick() {
        AppRouter.openPhotoPicker();
    }

    @OnClick(R.id.relativeLayoutUserSex)
    public void showSelectSexClick() {
        initDialog();
    }

    @OnClick(R.id.relativeLayoutUserIntroduce)
    public void setUserIntroduceClick() {
        // The editor receives the current text and returns the result through
        // UserIntroduceEventBus.
        UserRouter.openUserIntroduce(mEextViewUserSetIntroduce.getText().toString());
    }

    /**
     *  intent是否需要提示退出
     */
    public void onClick(boolean intent) {
        // With no change, or before the profile has loaded, the page just closes.
        if (ifChangedImg() || ifChangedInfo()) {
            if (!intent) {
                submitChange();
            } else {
                // The first listener stays on the page and stops the progress; the second discards
                // the edits and closes.
                DialogHelper.showOkCancelMessage(getActivity(), getString(R.string.tip),
                                                        getString(R.string.userIfSaveInfo),
                                                        (dialog, which) -> {
                                                                dialog.dismiss();
                                                                mTextProgress.hideProgress();
                                                            },
                                                        (dialog, which) -> {
                                dialog.dismiss();
                                getActivity().finish();
                            });
            }
        } else {
            getActivity().finish();
        }
    }

    private void submitChange() {
        boolean info = ifChangedInfo();
        boolean img = ifChangedImg();
        // When neither part changed, nothing is sent; when both changed, the upload and the info
        // request are issued back to back.
        if (info && img) {
            setUserImg();
            setUserInfo();
        } else if (info && !img) {
            setUserInfo();
        } else if (!info && img) {
            setUserImg();
        }
    }

    public void setUserImg() {
        // When the image has changed, mPath holds the picked local path, which is what is
        // uploaded.
        getPresenter().sendUserHeadImg(mPath);
    }

    public void setUserInfo() {
        // Company, position, province, city and nickname are passed through from the loaded bean
        // unchanged, so only the editable fields can differ.
        getPresenter().setUserInfo(mEditTextUserName.getText().toString(),
                mGenderNo,
                mUserBean.getCompany(),
                mUserBean.getPosition(),
                mEextViewUserSetIntroduce.getText().toString(),
                mUserBean.getProvince(),
                mUserBean.getCity(),
                mEditTextUserSetMailBox.getText().toString(),
                mUserBean.getNickname());
    }

    /**
     * This reports false until mUserBean is loaded, so leaving before the profile arrives never
     * prompts. mGenderNo is rebuilt from the sex label first; then checks run in the order email,
     * name, gender, description and stop at the first difference.
     */
    public boolean ifChangedInfo() {
        boolean changed = false;
        if (mUserBean != null) {
            // gender codes: 1 = male, 2 = female
            if (mTextViewUserSetSex.getText().toString().equals(getString(R.string.userSexMale))) {
                mGenderNo = 1;
            } else if (mTextViewUserSetSex.getText().toString().equals(getString(R.string.userSexLady))) {
                mGenderNo = 2;
            }
            // The chain stops at the first difference, because only the true or false result is
            // needed.
            if (!StringHelper.sameStringNull(mEditTextUserSetMailBox.getText().toString(), mUserBean.getEmail())) {
                changed = true;
            } else if (!StringHelper.sameStringNull(mEditTextUserName.getText().toString(), mUserBean.getName())) {
                changed = true;
            } else{
                if (mGenderNo != mUserBean.getGender()) {
                    changed = true;
                } else if (!StringHelper.sameStringNull(mEextViewUserSetIntroduce.getText().toString(), mUserBean.getDescription())) {
                    changed = true;
                }
            }
        }
        return changed;
    }

    public boolean ifChangedImg() {
        boolean changedImg = false;
        if (mUserBean != null) {
            // For example, after a photo is picked mPath holds a local path that differs from the
            // loaded head path, so this reports true.
            if (!StringHelper.sameStringNull(mPath, mUserBean.getHeadImgPath())) {
                changedImg = true;
            }
        }
        return changedImg;
    }

    private void initDialog() {
        // The dialog is built once and reused; later taps only show it again.
        if (mDialog == null) {
            String[] data = {getString(R.string.userSexMale), getString(R.string.userSexLady)};
            mFeedBackTypeView.setData(data);
            mDialog = DialogHelper.showBottomCustomDialog(getActivity(), mFeedBackTypeView);
            mFeedBackTypeView.setClick(v -> {
                        mDialog.dismiss();
                        // Only the label changes here; mGenderNo is derived from it later in
                        // ifChangedInfo.
                        mTextViewUserSetSex.setText(mFeedBackTypeView.getFeedBackType());
                    },
                    v -> mDialog.dismiss());
        } else {
            mDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ItemSelectEventBus eventBus) {
        // Only the first selected photo is used; the selections are cleared so the next picker
        // session starts empty.
        if (ListHelper.getListSize(PickerManager.getInstance().getSelectedPhotos()) > 0) {
            mPath = String.valueOf(PickerManager.getInstance().getSelectedPhotos().get(0));
            // The view shows the path passed through FileHelper.addFileHead, while mPath keeps the
            // raw path for upload.
            mImageViewUsserheadImage.setUrl(FileHelper.addFileHead(mPath), R.drawable.ic_svg_no_login_default, 0);
            PickerManager.getInstance().clearSelections();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserIntroduceEventBus eventBus) {
        // The new text is compared against the loaded description in ifChangedInfo.
        mEextViewUserSetIntroduce.setText(eventBus.getIntroduceInfo().toString());
    }

    @Override
    public void stopLoadingView() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so onClick(true) decides whether to leave; other keys go
        // to the superclass.
        boolean back = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClick(true);
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }
}

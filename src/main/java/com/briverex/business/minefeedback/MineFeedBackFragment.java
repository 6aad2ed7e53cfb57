/*
 * Runs the feedback form: a type picked from a bottom dialog, a text input and at most one
 * picture. Tapping the toolbar button calls onClick, which checks the text. It then either asks
 * the presenter to upload the picture or calls upLoadSuccess("") directly. upLoadSuccess sends the
 * text with a community id chosen by type, and sendFeedSuccess shows a toast and closes the
 * activity. Pictures come in through an event bus event that reads the picker's selection into
 * mPath. setRightView must run before the button can start any of this.
 */
package com.briverex.business.minefeedback;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.eventbus.ItemSelectEventBus;
import com.briverex.library.android.BitmapHelper;
import com.briverex.library.android.LogHelper;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.view.InputCountView;
import com.briverex.view.TextProgress;
import com.briverex.view.bottomview.FeedBackTypeBottomPickView;

import droidninja.filepicker.PickerManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/minefeedback/mineFeedBackFragment")
public class MineFeedBackFragment extends BaseFragment<MineFeedBackContract.IPresenter> implements MineFeedBackContract.IView {
    @BindView(R.id.relativeLayoutFeedType)
    RelativeLayout mRelativeLayoutFeedType;
    @BindView(R.id.feedTypeText)
    WisdomTextView mFeedTypeText;
    @BindView(R.id.inputCount)
    InputCountView mInputCount;
    @BindView(R.id.feedBackChooseImg)
    ImageView mFeedBackChooseImg;
    @BindView(R.id.feedBackDeleteImg)
    ImageView mFeedBackDeleteImg;
    /**
     * Filled in initView. Entry 0 is the type shown by default and the only one that sends the
     * park id.
     */
    String[] fileTypes;
    FeedBackTypeBottomPickView mFeedBackTypeView;
    Dialog mDialog;
    /**
     * Local path of the chosen picture. When it is null or empty, sending skips the upload.
     */
    String mPath;
    /**
     * The button only routes clicks here after setRightView has stored it, so onClick can rely on
     * it being non-null.
     */
    TextProgress mTextProgress;

    @Override
    protected void initData() {
        // Needed so onEventBus receives picker selections.
        registerEventBus();
    }

    @Override
    public void stopLoadingView() {

    }

    @Override
    public void initView() {
        fileTypes = getResources().getStringArray(R.array.feedBackType);
        mFeedBackTypeView = new FeedBackTypeBottomPickView(getActivity());
        // Starts on the first type, which is the text upLoadSuccess compares against.
        mFeedTypeText.setText(fileTypes[0]);
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    public void setRightView(TextProgress textProgress) {
        mTextProgress = textProgress;
        textProgress.setOnClick(v -> {
            MineFeedBackFragment.this.onClick();
        });
    }

    @Override
    public void sendFeedSuccess() {
        ToastHelper.getInstance().showShortToast(R.string.feedBackSuccess);
        getActivity().finish();
    }

    @Override
    public void upLoadSuccess(String path) {
        // The type is compared by its displayed text. For example, if the first type is still
        // shown, the park id from AppInfo is sent as the community id; any other type sends "0".
        if (fileTypes[0].equals(mFeedTypeText.getText().toString())) {
            if (LogHelper.canLog())
                LogHelper.info("园区的parkId是::", AppInfo.getInstance().getParkId());
            // The id is passed on as the picture id, and it is "" when no picture was chosen.
            getPresenter().sendFeedInfo(mInputCount.getText(), AppInfo.getInstance().getParkId(), path);
        } else {
            getPresenter().sendFeedInfo(mInputCount.getText(), "0", path);
        }

    }

    @OnClick(R.id.relativeLayoutFeedType)
    public void showSelectTypeClick() {
        initDialog(fileTypes);
    }

    public void onClick() {
        // With empty text, a long toast is shown, the button's progress indicator is hidden, and
        // the method returns without reaching the presenter.
        if (StringHelper.isEmpty(mInputCount.getText())) {
            ToastHelper.getInstance().showLongToast(R.string.feedBackInfo);
            mTextProgress.hideProgress();
            return;
        }
        // With no picture, the upload is skipped and sending starts with an empty picture id.
        // Otherwise the presenter uploads first and calls upLoadSuccess with the returned id.
        if (StringHelper.isEmpty(mPath)) {
            upLoadSuccess("");
        } else getPresenter().sendFeedImg(mPath);

    }

    @OnClick(R.id.feedBackChooseImg)
    public void chooseImgClick() {
        AppRouter.openPhotoPicker();
    }

    @OnClick(R.id.feedBackDeleteImg)
    public void deleteImgClick() {
        mFeedBackChooseImg.setImageResource(R.drawable.ic_svg_upload);
        ViewHelper.goneView(mFeedBackDeleteImg);
        // Clearing the path makes the next send skip the upload.
        mPath = null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ItemSelectEventBus eventBus) {
        // Only the first selected photo is used, shown as a 100x100 thumbnail. The selection is
        // then cleared so a later event does not reuse it.
        if (ListHelper.getListSize(PickerManager.getInstance().getSelectedPhotos()) > 0) {
            mPath = String.valueOf(PickerManager.getInstance().getSelectedPhotos().get(0));
            Bitmap bitmap = BitmapHelper.getImageThumbnail(PickerManager.getInstance().getSelectedPhotos().get(0), 100, 100);
            mFeedBackChooseImg.setImageBitmap(bitmap);
            ViewHelper.showView(mFeedBackDeleteImg);
            PickerManager.getInstance().clearSelections();
        }
    }

    private void initDialog(String[] list) {
        // The dialog is built and given its data only once; later taps show that same dialog
        // again.
        if (mDialog == null) {
            mFeedBackTypeView.setData(list);
            mDialog = DialogHelper.showBottomCustomDialog(getActivity(), mFeedBackTypeView);

            // The first listener confirms the choice by dismissing the dialog and showing the
            // picked type; the second only dismisses it.
            mFeedBackTypeView.setClick(v -> {
                mDialog.dismiss();
                mFeedTypeText.setText(mFeedBackTypeView.getFeedBackType());
            }, v -> {
                mDialog.dismiss();
            });

        } else
            mDialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the pick view created in initView.
        mFeedBackTypeView.onDestroyView();
    }
}

package com.briverex.business.appsinvite;

import android.app.Dialog;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.bean.business.InviteAddressBean;
import com.briverex.bean.request.InviteRequest;
import com.briverex.eventbus.InviteContactEventBus;
import com.briverex.eventbus.InviteRecordEventBus;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.util.UserInfoHelper;
import com.briverex.view.bottomview.DayBottomPickVIew;
import com.briverex.view.bottomview.InviteAddressBottomPickView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The form that invites a visitor: name, phone and visit time, then the address (a room of the
 * user's company) picked when sending. Name and phone can also come from a recent invitee or a
 * phone contact picked on the visitor search page.
 */
@Route(path = "/app/inviteVisitorFragment")
public class InviteFragment extends BaseFragment<InviteContract.IPresenter> implements InviteContract.IView {

	@BindView(R.id.editTextName)
	EditText mEditName;
	@BindView(R.id.editTextPhone)
	EditText mEditPhone;
	@BindView(R.id.editTextTime)
	WisdomTextView mTime;
	@BindView(R.id.progressButton)
	ProgressButton mButton;

	DayBottomPickVIew mDayView;
	Dialog mDayDialog;
	InviteAddressBottomPickView mAddressView;
	Dialog mAddressDialog;
	List<InviteAddressBean> mAddressList;

	@Override
	public int getFragmentViewId() {
		return R.layout.fragment_invite_visitor;
	}

	@Override
	public void initView() {
		mDayView = new DayBottomPickVIew(getActivity());
		mAddressView = new InviteAddressBottomPickView(getActivity());
	}

	@Override
	protected void initData() {
		registerEventBus();
		getPresenter().getInviteAddress();
	}

	/**
	 * The picked time reads like "12/18,Fri 14:30", the form the presenter turns into a date.
	 */
	@OnClick(R.id.linearLayoutTime)
	public void onTimeClick() {
		if (mDayDialog == null) {
			mDayDialog = DialogHelper.showBottomCustomDialog(getActivity(), mDayView);
			mDayView.setClick(v -> {
				mDayDialog.dismiss();
				mTime.setText(mDayView.getSelectTime());
			}, v -> mDayDialog.dismiss());
		} else {
			mDayDialog.show();
		}
	}

	/**
	 * After the form is checked, the address is picked; OK sends the invitation.
	 */
	@OnClick(R.id.progressButton)
	public void onSubmitClick() {
		String name = mEditName.getText().toString().trim();
		String phone = mEditPhone.getText().toString().trim();
		if (StringHelper.isEmpty(name)) {
			ToastHelper.getInstance().showShortToast(R.string.inputName);
			return;
		}
		if (!UserInfoHelper.registerCodePattern(phone)) {
			return;
		}
		if (StringHelper.isEmpty(mTime.getText().toString())) {
			ToastHelper.getInstance().showShortToast(R.string.inviteTimeNull);
			return;
		}
		if (ListHelper.isEmpty(mAddressList)) {
			ToastHelper.getInstance().showShortToast(R.string.inviteAddressNone);
			return;
		}
		if (mAddressDialog == null) {
			mAddressDialog = DialogHelper.showBottomCustomDialog(getActivity(), mAddressView);
			mAddressView.setClick(v -> {
				mAddressDialog.dismiss();
				mButton.startLoading();
				getPresenter().sendInvite(mEditName.getText().toString().trim(), mEditPhone.getText().toString().trim(),
						mTime.getText().toString(), mAddressView.getAddress());
			}, v -> mAddressDialog.dismiss());
		} else {
			mAddressDialog.show();
		}
	}

	@Override
	public void showInviteAddress(List<InviteAddressBean> list) {
		mAddressList = list;
		if (ListHelper.isNotEmpty(list)) {
			mAddressView.setData(list);
		}
	}

	@Override
	public void showSuccess(InviteRequest bean) {
		mButton.stopLoading();
		AppRouter.openInviteResult();
		getActivity().finish();
	}

	@Override
	public void stopLoadingView() {
		if (mButton != null) {
			mButton.stopLoading();
		}
	}

	/**
	 * A recent invitee picked on the visitor search page. The same event also switches that
	 * page's tabs, with no number.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRecordEventBus(InviteRecordEventBus eventBus) {
		if (eventBus.getNumber() != null) {
			mEditName.setText(eventBus.getName());
			mEditPhone.setText(eventBus.getNumber());
		}
	}

	/**
	 * A phone contact picked on the visitor search page.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onContactEventBus(InviteContactEventBus eventBus) {
		mEditName.setText(eventBus.getContactsInfoBean().getName());
		mEditPhone.setText(eventBus.getContactsInfoBean().getNumber());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mDayView.onDestroyView();
		mAddressView.onDestroyView();
	}
}

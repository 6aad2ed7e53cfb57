/*
 * Shows the details of a sent invitation and lets the user share it. The router fills the name,
 * phone, time and link fields; initData builds the share text and link from them, initView appends
 * them to the layout's labels, and a tap on the share control builds a share sheet once and reuses
 * it afterwards.
 */
package com.briverex.business.appsinviteResult;

import android.app.Dialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.constvalue.IConst;
import com.briverex.library.android.BitmapHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.share.IShareType;
import com.briverex.library.share.view.ShareView;

/**
 * 来访成功分享界面
 */
@Route(path = "/app/inviteResultFragment")
public class InviteResultFragment extends BaseFragment implements IShareType,IConst {
	
	@Autowired
	String mName;
	@Autowired
	String mPhone;
	@Autowired
	String mTime;
	@Autowired
	String mUrl;
	
	@BindView(R.id.inviteSuccessTitleName)WisdomTextView mSuccessName;
	@BindView(R.id.inviteSuccessTitlePhone)WisdomTextView mSuccessPhone;
	@BindView(R.id.inviteSuccessTitleTime)WisdomTextView mSuccessTime;
	@BindView(R.id.textViewSuccessName)WisdomTextView mNameInfo;
	
	String mShareUrl;
	String mShareBody;
	ShareView mShareWxView;
	Dialog mDialog;
	
	@Override
	protected void initData() {
		mTime.split("-");
		// The share body is a formatted string resource filled with the name and the time.
		mShareBody=getString(R.string.inviteShareBody,mName,mTime);
		mShareUrl=mUrl;
	}
	
	@Override
	public void initView() {
		
		// Each label keeps its layout text as a prefix and the value is appended after it.
		mSuccessPhone.setText(mSuccessPhone.getText().toString().concat(mPhone));
		mSuccessName.setText(mSuccessName.getText().toString().concat(mName));
		mSuccessTime.setText(mSuccessTime.getText().toString().concat(mTime));
		mNameInfo.setText(getString(R.string.inviteSuccessName,mName));
	}
	
	@Override
	public int getFragmentViewId() {
		return R.layout.fragment_invite_result;
	}
	
	@OnClick(R.id.textViewShare)
	public void onClick() {
		
		// The sheet and dialog are built together on the first tap; later taps show the same
		// dialog again.
		if(mDialog==null||mShareWxView==null){
			// The cancel callback refers to mDialog, which is assigned on the next statement,
			// before the sheet can be shown or cancelled.
			mShareWxView = new ShareView.Builder()
					.setWeXinAppId("YOUR_WECHAT_APP_ID")
					.setQQAppId("YOUR_QQ_APP_ID")
					.addType(3,5,6)
					.setUrl(mShareUrl)
					.setBody(mShareBody)
					.setCancelCallBack(() -> mDialog.dismiss())
					.setLogo(BitmapHelper.getResBitmap(R.mipmap.ic_launcher))
					.setTitle(getString(R.string.inviteShareTitle))
					.setLineCount(3)
					.setPhone(mPhone)
					.build(getActivity());
			mDialog = DialogHelper.showBottomCustomDialog(getActivity(),mShareWxView);
		}else{
			mDialog.show();
		}
		
	}
	
	@Override
	public void stopLoadingView() {
	
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The share view has its own teardown, run only if it was ever built.
		if(mShareWxView!=null)mShareWxView.onDestroyView();
	
	}
}

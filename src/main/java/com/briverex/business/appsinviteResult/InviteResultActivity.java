/*
 * Screen shown after an invite is sent; it places the fragment routed at /app/inviteResultFragment
 * through addFragmentIfNone and titles the toolbar with the invite-sent string.
 */
package com.briverex.business.appsinviteResult;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

/**
 * 来访成功界面
 */
@Route(path = "/app/inviteResultActivity")
public class InviteResultActivity extends BaseToolBarActivity implements IRouterConst {
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addFragmentIfNone(getSupportFragmentManager(),"/app/inviteResultFragment");
	}

	@Override
	public String getToolBarTitle() {
		return getString(R.string.inviteSend);
	}
}

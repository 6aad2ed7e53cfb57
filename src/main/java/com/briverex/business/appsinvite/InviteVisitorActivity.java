/*
 * Hosts the invite-visitor screen. onCreate adds the routed fragment and hands it to a new
 * InvitePresenter, and initView puts a search icon at the right of the toolbar.
 */
package com.briverex.business.appsinvite;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolbarImageView;

/**
 * Opened by AppRouter.openInviteVisitor. The toolbar icon opens the visitor search page, where a
 * recent invitee or a phone contact fills in the form.
 */
@Route(path = "/app/inviteVisitorActivity")
public class InviteVisitorActivity extends BaseToolBarActivity implements IRouterConst {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// addFragmentIfNone returns the fragment already present after recreation, so a new
		// presenter is attached to that restored fragment on every create.
		Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/app/inviteVisitorFragment");
		// The cast requires the routed fragment to implement InviteContract.IView; any other type
		// throws ClassCastException here.
		new InvitePresenter((InviteContract.IView) fragment);
	}

	@Override
	protected void initView() {
		// The toolbar must exist before a right-hand view is added, so super.initView runs first.
		super.initView();
		ToolbarImageView toolbarImageView = new ToolbarImageView(this);
		toolbarImageView.setImageRes(R.drawable.ic_search);
		toolbarImageView.setOnClickListener(view -> AppRouter.openInviteSearch());
		addCustomRightView(toolbarImageView);
	}

	@Override
	public String getToolBarTitle() {
		return getString(R.string.inviteVisitor);
	}
}

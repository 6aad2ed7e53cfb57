/*
 * Toolbar activity for the company approval status screen. onCreate attaches the fragment routed
 * as "/comchecksure/comCheckSureFragment", uses it as the contract view, chooses a toolbar control
 * by the user's company status, and then builds a ComCheckSurePresenter over that view. Status 1
 * gets a loading icon passed to setRightImgView, and status 3 or 0 gets a TextProgress passed to
 * setRightView. Any other status, or no user, gets neither control. Back presses from the key or
 * the navigation icon reach the fragment first.
 */
package com.briverex.business.companychecksure;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.android.LogHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.TextProgress;
import com.briverex.view.ToolbarLoadingImageView;

@Route(path = "/comchecksure/comCheckSureActivity")
public class ComCheckSureActivity extends BaseToolBarActivity implements IRouterConst , IBusinessConst {

    BaseFragment fragment ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is kept for onKeyDown. The routed fragment must be a BaseFragment that also
        // implements ComCheckSureContract.IView, or the casts fail.
        fragment = (BaseFragment) addFragmentIfNone(getSupportFragmentManager(
        ),"/comchecksure/comCheckSureFragment");
        ComCheckSureContract.IView view = (ComCheckSureContract.IView) fragment;
        TextProgress textProgress = new TextProgress(this);
        textProgress.setText(getString(R.string.comCancleCheck));
        // The status is logged only when logging is on and user info exists, so getUserInfo() is
        // never dereferenced while it is null.
        if(LogHelper.canLog() && AppInfo.getInstance().getUserInfo()!=null) {
            LogHelper.info("当前用户状态是::", AppInfo.getInstance().getUserInfo().getCompanyStatus() + "");
        }
        // The fragment's field is set before addCustomRightView, so its click handler is attached
        // to the same icon the toolbar shows.
        if(AppInfo.getInstance().getUserInfo()!=null
                &&AppInfo.getInstance().getUserInfo().getCompanyStatus()==1){
            ToolbarLoadingImageView mToolbarImageView = new ToolbarLoadingImageView(this);
            mToolbarImageView.setImageRes(R.drawable.ic_svg_quit_company);
            view.setRightImgView( mToolbarImageView);
            addCustomRightView(mToolbarImageView);
        }else {
            if(AppInfo.getInstance().getUserInfo()!=null&&(
                    AppInfo.getInstance().getUserInfo().getCompanyStatus() == 3
                    || AppInfo.getInstance().getUserInfo().getCompanyStatus() == 0)){
                // This branch also turns on the home-as-up arrow; the status-1 branch leaves the
                // navigation icon as the base activity set it.
                addCustomRightView(textProgress);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                view.setRightView(textProgress);
            }
        }
        // The navigation icon is routed through onKeyDown with a null event, so it takes the same
        // path as the hardware Back key.
        mCommonToolbar.setNavigationOnClickListener(view1 -> {
            onKeyDown(KeyEvent.KEYCODE_BACK,null);
        });
        // The presenter instance is not stored in the activity; only the view is passed to it.
        new ComCheckSurePresenter(view);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.companyApprove);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // ComCheckSureFragment returns true for KEYCODE_BACK, so super.onKeyDown handles only keys
        // the fragment does not consume.
        if(fragment.onKeyDown(keyCode,event)){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

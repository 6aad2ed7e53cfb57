/*
 * Company status screen shown as a pull-to-refresh list. onRefresh asks the presenter for the
 * first contact page when company status is 1. For any other status, or no user, it shows a single
 * header item and disables refresh. Toolbar controls arrive from the activity and open confirm
 * dialogs that start a progress indicator and call the presenter; stopLoadingView hides whichever
 * indicator was set. Back and a successful cancel both post LoginEventBus(true) and open the main
 * activity.
 */
package com.briverex.business.companychecksure;

import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.collect.Lists;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.MainRouter;
import com.briverex.bean.adapter.ComContactMultiBean;
import com.briverex.core.CommonRecyclerViewFragment;
import com.briverex.eventbus.LoginEventBus;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.view.TextProgress;
import com.briverex.view.ToolbarLoadingImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/comchecksure/comCheckSureFragment")
public class ComCheckSureFragment extends CommonRecyclerViewFragment<ComCheckSureContract.IPresenter> implements ComCheckSureContract.IView {

    ComCheckSureAdapter mAdapter;
    TextProgress mTextProgress;
    ToolbarLoadingImageView mToolbarImageView;

    @Override
    protected void initData() {
     // The first load goes through onRefresh, so it applies the same status check as
     // pull-to-refresh.
     onRefresh();
    }

    @Override
    protected void onRefresh() {
        if(AppInfo.getInstance().getUserInfo()!=null
                &&AppInfo.getInstance().getUserInfo().getCompanyStatus()== 1) {
            // Passing true asks for a refreshed first page; onLoadMore then calls
            // getContactListNextPage for the following pages.
            getPresenter().getComContactList(true);
        }else {
            // The placeholder is a single item built from a drawable id, and it is shown through
            // setList with isRefresher false.
            List<ComContactMultiBean> noChecklist = Lists.newArrayList();
            noChecklist.add(new ComContactMultiBean(R.drawable.ic_svg_com_checksure));
            setList(noChecklist, false);
            mSwipeRefresh.attachedToWindowNoLoading();
            // With refresh disabled, the placeholder cannot be pulled to trigger onRefresh again.
            mSwipeRefresh.setEnabled(false);
        }
    }
    @Override
    public void initView() {
        super.initView();
        // The adapter is created in initView, before initData's first onRefresh calls setList with
        // items.
        mAdapter = new ComCheckSureAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setAdapter(mAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and handled like a completed cancel, so the activity's
        // super.onKeyDown never runs for it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            comCancleSuccess();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLoadMore() {
        getPresenter().getContactListNextPage();
    }

    @Override
    public void setRightView(TextProgress textProgress) {
        this.mTextProgress = textProgress;
        // The activity calls this only for status 3 or 0; a tap opens the cancel-approval dialog
        // in onClick.
        mTextProgress.setOnClick(view -> onClick());
    }

    @Override
    public void setRightImgView(ToolbarLoadingImageView mToolbarImageView) {
        this.mToolbarImageView = mToolbarImageView;
        // The activity calls this only when user info exists and status is 1, and the message
        // formats that company name. Confirm dismisses the dialog, shows the icon's progress and
        // asks the presenter to quit; cancel only dismisses it.
        mToolbarImageView.setOnClick(view -> DialogHelper.showOkCancelMessage(getActivity(), getString(R.string.tip), getString(R.string.isQuitCompany, AppInfo.getInstance().getUserInfo().getCompanyName()), (dialog, which) -> dialog.dismiss(),(dialog, which) -> {
            dialog.dismiss();
            mToolbarImageView.showProgress();
            getPresenter().quitCompany();
        }));

    }

    @Override
    public void comCancleSuccess() {
        // Subscribers receive LoginEventBus(true) first, and then the main activity is opened with
        // a null argument.
        EventBus.getDefault().post(new LoginEventBus(true));
        MainRouter.openMainActivity(null);
    }

    @Override
    public void stopLoadingView() {
        super.stopLoadingView();
        // Either field may be null, because the activity sets at most one of them depending on
        // status.
        if(mToolbarImageView!=null){
            mToolbarImageView.hideProgress();
        }
        if(mTextProgress!=null) {
            mTextProgress.hideProgress();
        }
    }

    @Override
    public void showList(List<ComContactMultiBean> list, boolean isRefresher) {
        setList(list,isRefresher);
    }

    private void onClick() {
        // Progress stays off until the confirm button is pressed. It is then shown before
        // comCancleCheck, and stopLoadingView hides it again.
        mTextProgress.hideProgress();
        DialogHelper.showOkCancelMessage(getActivity(), getString(R.string.tip), getString(R.string.comIfCancle),
                (dialog, which) -> {
                    dialog.dismiss();
                    mTextProgress.hideProgress();
                },(dialog, which) -> {
                    dialog.dismiss();
                    mTextProgress.showProgress();
                    getPresenter().comCancleCheck();
                });
    }
}

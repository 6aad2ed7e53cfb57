/*
 * Renders the personal-center tab (user head, name, description and four order counts) and routes
 * taps to other screens. Data comes from the presenter's getUserInfo, which answers through
 * showUser, showOrder and stopLoadingView. Login changes and tab selection arrive as EventBus
 * events handled by onLoginStatus, which initView also calls directly to draw the current state.
 * Taps that need an account go through AppInfo.showLoginIfNot and proceed only when it returns
 * false. After the generated binding's unbind, the view fields are null.
 */
package com.briverex.business.minehome;

import android.app.Dialog;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.OrderRouter;
import com.briverex.arouter.UserRouter;
import com.briverex.bean.business.UserBean;
import com.briverex.bean.business.order.OrderCountBean;
import com.briverex.constvalue.IAppUrlConst;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.constvalue.IConst;
import com.briverex.eventbus.LoginEventBus;
import com.briverex.eventbus.PageSelectedEventBus;
import com.briverex.library.android.BitmapHelper;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.imageview.RemoteImageView;
import com.briverex.library.share.IShareType;
import com.briverex.library.share.view.ShareView;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.push.JpushHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
    我的首页
 */
@Route(path = "/mine/mineHomeFragment")
public class MineHomeFragment extends BaseFragment<MineHomeContract.IPresenter> implements MineHomeContract.IView,
        IBusinessConst, IShareType, IAppUrlConst, IConst {

    @BindView(R.id.swipeRefresh)
    CommonSwipeRefresh mSwipeRefresh;

    @BindView(R.id.remoteImageView)
    RemoteImageView mUserHead;

    @BindView(R.id.textViewUserName)
    WisdomTextView mUserName;

    @BindView(R.id.textViewNoUser)
    WisdomTextView mInfo;

    @BindView(R.id.textViewMeeting)
    WisdomTextView mMeeting;

    @BindView(R.id.textViewStation)
    WisdomTextView mStation;

    @BindView(R.id.textViewServer)
    WisdomTextView mServer;

    @BindView(R.id.textViewActivity)
    WisdomTextView mActivity;

    /**
     * Built on each share tap and released, together with mShareDialog, by the cancel callback.
     */
    ShareView mShareView;

    Dialog mShareDialog;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initData() {
        // With no presenter nothing is requested, but the EventBus registration below still
        // happens.
        if (getPresenter() != null) {
            if (AppInfo.getInstance().isLogin()) {
                // When logged in, the spinner is shown and the request uses isFirst true, which
                // selects the presenter's 4Back sources; handleBack clears the spinner.
                mSwipeRefresh.setRefreshing(true);
                getPresenter().getUserInfo(true, false, false);
            } else {
                stopLoadingView();
            }
        }
        // Without this registration onLoginStatus and onSelected would receive no posted events.
        registerEventBus();
    }

    @Override
    public void initView() {
        onLoginStatus(new LoginEventBus(AppInfo.getInstance().isLogin()));//加载前刷新用户名信息
        // Pull-to-refresh passes showToast true on to handleError; when the user is not logged in
        // the spinner stops at once because no request is made.
        mSwipeRefresh.setSwipeRefreshListener(() -> {
            if (!AppInfo.getInstance().showLoginIfNot())
                getPresenter().getUserInfo(false, true, false);
            else
                stopLoadingView();
        });
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_mine_home;
    }

    @Override
    public void stopLoadingView() {
        // Null-checked because presenter callbacks can arrive after unbind has cleared the field.
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void showUser(UserBean userBean) {
        ViewHelper.showView(mUserName);
        // The description replaces the login prompt that the logged-out state puts in this line.
        mInfo.setText(userBean.getDescription());
        mUserName.setText(StringHelper.getNotNullString(userBean.getName(), userBean.getMobile()));
        mUserHead.setUrl(userBean.getHeadImgPath(), R.drawable.ic_svg_no_login_default);
    }

    @Override
    public void showOrder(OrderCountBean orderCountBean) {
        // Counts are turned into strings because this class uses the int form of setText for
        // string resources such as R.string.zero; mActivity shows shopping orders, mServer the
        // property count, mStation station orders and mMeeting meeting-room orders.
        mActivity.setText(Integer.toString(orderCountBean.getShoppingOrderCount()));
        mServer.setText(Integer.toString(orderCountBean.getPropertyCount()));
        mStation.setText(Integer.toString(orderCountBean.getStationOrderCount()));
        mMeeting.setText(Integer.toString(orderCountBean.getMeetingRoomOrderCount()));
    }

    @OnClick(R.id.itemCompany)
    public void onCompanyClick() {
        // The status is read again for each comparison, and any value other than 0, 1, 2 or 3
        // leaves the tap with no effect.
        if (!AppInfo.getInstance().showLoginIfNot())
            if (AppInfo.getInstance().getUserInfo().getCompanyStatus() == 2 ||
                    AppInfo.getInstance().getUserInfo().getCompanyStatus() == 0) {//没有公司，去申请
                UserRouter.openCompanyApprove();
            } else if (AppInfo.getInstance().getUserInfo().getCompanyStatus() == 1 ||
                    AppInfo.getInstance().getUserInfo().getCompanyStatus() == 3) {//审核中状态
                UserRouter.openComCheckSure();//审核中
            }
    }

    @OnClick(R.id.imageViewSetting)
    public void onSettingClick() {
        UserRouter.openSetting();
    }

    @OnClick(R.id.itemFeedBack)
    public void onFeedBackClick() {
        UserRouter.openFeedBack();
    }

    @OnClick(R.id.itemShare)
    public void onShareClick() {
        // A fresh ShareView is built on every tap; the cancel callback uses mShareDialog, which is
        // assigned just after build.
        mShareView = new ShareView.Builder()
                .setWeXinAppId("YOUR_WECHAT_APP_ID")
                .setQQAppId("YOUR_QQ_APP_ID")
                .addType(1, 3, 2, 4)
                .setBody(getString(R.string.shareAppBody))
                .setTitle(getString(R.string.shareAppTitle))
                .setCancelCallBack(() -> {
                    // The dialog is cancelled before the view is destroyed, and both references
                    // are dropped so the next tap starts clean.
                    mShareDialog.cancel();
                    mShareDialog = null;
                    mShareView.onDestroyView();
                    mShareView = null;
                }).setLineCount(4)
                .setUrl("https://m.app.example/downapp/downloadApp.html")
                .setLogo(BitmapHelper.getResBitmap(R.mipmap.ic_launcher))
                .build(getActivity());
        mShareDialog = DialogHelper.showBottomCustomDialog(getActivity(), mShareView);
    }

    @OnClick({R.id.linearLayoutMeeting, R.id.linearLayoutStation, R.id.linearLayoutActivity,
            R.id.linearLayoutServer, R.id.linearLayoutOrderAll})
    public void onOrderClick(View view) {
        // Only a logged-in user gets past this check; the activity and server tiles just show a
        // not-available toast.
        if (!AppInfo.getInstance().showLoginIfNot())
            switch (view.getId()) {
                case R.id.linearLayoutMeeting:
                    OrderRouter.openMeetingOrder();
                    break;
                case R.id.linearLayoutStation:
                    OrderRouter.openStation();
                    break;
                case R.id.linearLayoutActivity:
                case R.id.linearLayoutServer:
                    ToastHelper.getInstance().showLongToast(R.string.noapp);
                    break;
                case R.id.linearLayoutOrderAll:
                    OrderRouter.openOrderAll(0);
                    break;
            }
    }

    @OnClick(R.id.remoteImageView)
    public void onHeadClick() {
        if (!AppInfo.getInstance().showLoginIfNot()) {
            UserRouter.openUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginEventBus eventBus) {
        if (AppInfo.getInstance().isLogin()) {
            // A running spinner means a request is in flight, so none is added; otherwise the
            // spinner follows isShowRefresh and the request carries the event's isRegister, the
            // only path that can pass true.
            if (!mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(eventBus.isShowRefresh());
                if (getPresenter() != null) {
                    getPresenter().getUserInfo(false, false, eventBus.isRegister());
                }
            }
            // The placeholder name and empty info are set first, then overwritten with the cached
            // AppInfo user when one exists, so text from an earlier account is not left behind.
            mInfo.setText("");
            mUserName.setText(R.string.tmpUserName);
            ViewHelper.showView(mUserName);

            if (AppInfo.getInstance().getUserInfo() != null) {
                showUser(AppInfo.getInstance().getUserInfo());
            }
        } else {
            // Logged-out state: all counts reset to zero, the info line shows the login prompt,
            // the name is hidden and the head is reset.
            mActivity.setText(R.string.zero);
            mServer.setText(R.string.zero);
            mStation.setText(R.string.zero);
            mMeeting.setText(R.string.zero);
            mInfo.setText(R.string.loginRegister);
            mUserName.setText(R.string.tmpUserName);
            ViewHelper.goneView(mUserName);
            mUserHead.setImageResource(R.drawable.ic_svg_no_login_default);
            //登出时别名和极光Id
            JpushHelper.logout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelected(PageSelectedEventBus eventBus) {
        // Only selecting page index 2 refreshes; it reuses the login-change path with the current
        // login flag and false as the second event argument.
        if (eventBus.getIndex() == 2) {
            onLoginStatus(new LoginEventBus(AppInfo.getInstance().isLogin(), false));
        }
    }
}

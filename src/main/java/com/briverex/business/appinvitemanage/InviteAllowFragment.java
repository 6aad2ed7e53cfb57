/*
 * Shows two invite entries, one opening visitor invites and one opening short-time invites, and
 * labels the short-time entry with a count that the presenter delivers through sendCount. Data
 * loads in initData after the fragment subscribes to the event bus. Each InviteOperateEventBus
 * with its operate flag set reloads the count. The back key returns to the main activity instead
 * of popping the screen.
 */
package com.briverex.business.appinvitemanage;

import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.MainRouter;
import com.briverex.eventbus.InviteOperateEventBus;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.util.StringHelper;
import com.briverex.view.IconInfoItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/inviteAllowFragment")
public class InviteAllowFragment extends BaseFragment<InviteAllowContract.IPresenter>
        implements InviteAllowContract.IView, IRouterConst {
    @BindView(R.id.iconInfoInviteVisitor)
    IconInfoItem mIconInfoInviteVisitor;
    @BindView(R.id.iconInfoInviteShortTime)
    IconInfoItem mIconInfoInviteShortTime;

    @Override
    protected void initData() {
        registerEventBus();
        // Requests with a null key; the result arrives later through sendCount.
        getPresenter().getInviteList(null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void stopLoadingView() {

    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_invite_type;
    }

    @OnClick(R.id.iconInfoInviteVisitor)
    public void inviteVisitorClick() {
        AppRouter.openInviteVisitor();
    }

    @OnClick(R.id.iconInfoInviteShortTime)
    public void inviteShortTimeClick() {
        AppRouter.openInviteShort();
    }

    @Override
    public void sendCount(String count) {
        // Only the exact string "0" hides the extra info; any other value, such as "5", is shown
        // as the right-hand text.
        if(!StringHelper.sameString(count, "0"))
            mIconInfoInviteShortTime.setTextRight(count);
        else
            mIconInfoInviteShortTime.goneMoreInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperateEventBus(InviteOperateEventBus event) {
        // Delivered on the main thread; only events flagged as an operation trigger a reload, with
        // the same null key as the first load.
        if (event.getIsOperate())
            getPresenter().getInviteList(null);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Returning true makes the hosting activity's onKeyDown stop before its default back
        // handling.
        if (i == KeyEvent.KEYCODE_BACK) {
            MainRouter.openMainActivity(null);
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }
}

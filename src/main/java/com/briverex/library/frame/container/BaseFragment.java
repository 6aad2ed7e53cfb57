package com.briverex.library.frame.container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.R;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;
import com.briverex.library.frame.view.LoadTipView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen fragment and the default MVP view.
 * <p>
 * The view is the layout from getFragmentViewId with a LoadTipView (mTipView, hidden at first)
 * laid over it; ButterKnife binds both. initView and then initData run once the view exists
 * (getView() is set). The presenter registers itself through setPresenter. When the view is
 * destroyed the presenter's and this fragment's subscriptions are cleared, so no result reaches
 * a view that is gone.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView<T> {

    /**
     * Full-size "no data" / "network error" view over the layout. Tapping it calls onRefresh
     * unless a subclass sets another listener.
     */
    protected LoadTipView mTipView;

    private T mPresenter;

    private Unbinder mUnbinder;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        FrameLayout rootView = new FrameLayout(inflater.getContext());
        rootView.addView(inflater.inflate(getFragmentViewId(), rootView, false));
        mTipView = (LoadTipView) inflater.inflate(R.layout.view_load_tip, rootView, false);
        ViewHelper.goneView(mTipView);
        mTipView.setonRefreshDataListener(this::onRefresh);
        rootView.addView(mTipView);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @LayoutRes
    public abstract int getFragmentViewId();

    /**
     * Sets up the bound views; runs before initData, each time the view is created.
     */
    protected abstract void initView();

    protected abstract void initData();

    /**
     * Called when the user taps mTipView to reload. Does nothing here.
     */
    protected void onRefresh() {
    }

    @Override
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    public T getPresenter() {
        return mPresenter;
    }

    /**
     * Shows mTipView in its network-error state.
     */
    @Override
    public void showNetError() {
        if (mTipView != null) {
            mTipView.showNetError();
        }
    }

    /**
     * No list footer here, so the caller shows a full-page state instead.
     */
    @Override
    public boolean showRecyclerViewError() {
        return false;
    }

    /**
     * Shows mTipView in its "no data" state.
     */
    @Override
    public void showNoneView() {
        if (mTipView != null) {
            mTipView.showDataNone();
        }
    }

    @Override
    public void loadMoreComplete() {
    }

    @Override
    public void loadMoreEnd() {
    }

    @Override
    public void stopLoadingView() {
    }

    /**
     * Key events the hosting activity forwards to its fragment. True means the fragment used the
     * key and the activity must not handle it; the default uses none. The event may be null when
     * an activity forwards its toolbar's back arrow as KEYCODE_BACK.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Keeps the subscription until the view is destroyed.
     */
    public boolean addDisposable(Disposable disposable) {
        return mCompositeDisposable.add(disposable);
    }

    /**
     * Registers this fragment with the default EventBus; onDestroy unregisters it. The class must
     * have at least one @Subscribe method. Calling it again does nothing.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The application context, available even while the fragment is detached.
     */
    public Context getApplicationContext() {
        return BaseApplication.getApplication();
    }

    /**
     * Creates the fragment registered under the ARouter path, or null when no route matches.
     */
    protected Fragment createFragment(String router) {
        return (Fragment) ARouter.getInstance().build(router).navigation(getActivity());
    }

    /**
     * Shows the fragment in the container, replacing the one there. The transaction is committed
     * asynchronously, without a back stack entry.
     */
    protected void addFragmentToActivity(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @IdRes int frameId) {
        fragmentManager.beginTransaction().replace(frameId, fragment).commit();
    }

    @Override
    public void onDestroyView() {
        mCompositeDisposable.clear();
        if (mPresenter != null) {
            mPresenter.unDisposable();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mTipView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}

/*
 * Activity base that supplies a shared layout with an app bar and toolbar. initView titles the
 * toolbar from getToolBarTitle, installs it as the action bar and makes its navigation click
 * finish the activity. addFragmentIfNone places one routed fragment into the layout's container,
 * and the helper methods add custom views to the same toolbar.
 */
package com.briverex.library.frame.container;

import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.google.common.base.Preconditions;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.R2;
import com.briverex.res.R;

/**
 * 描    述：带有toolbar的activity，抽出了toolbar
 */
public abstract class BaseToolBarActivity extends BaseActivity {
    @BindView(R2.id.barLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R2.id.toolBar)

    protected Toolbar mCommonToolbar;
    /**
     * Setting the scroll flags to 0 keeps the toolbar from scrolling away with content; the cast
     * requires the toolbar's parent to be an AppBarLayout.
     */
    public void closeAppBar() {
        ((AppBarLayout.LayoutParams) mCommonToolbar.getLayoutParams())
                .setScrollFlags(0);
    }
    /**
     * 得到工具栏的标题
     *
     * @return 返回当前工具栏的标题字符串
     */
    public String getToolBarTitle() {
        return "";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_toolsbar_base;
    }

    @Override
    protected void initView() {
        mCommonToolbar.setTitle(getToolBarTitle());
        setSupportActionBar(mCommonToolbar);
        // An elevation of 0 removes the action bar's shadow.
        getSupportActionBar().setElevation(0);
        mCommonToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public Fragment addFragmentIfNone(@NonNull FragmentManager fragmentManager, String router) {
        Preconditions.checkNotNull(fragmentManager);
        // A fragment is added only when the container is empty, so a repeated call, for example
        // after the fragment manager restored one on recreation, returns the existing fragment
        // instead of stacking a duplicate.
        Fragment fragment = fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = createFragment(router, Fragment.class);
            addFragmentToActivity(fragmentManager, fragment, R.id.container);
        }
        return fragment;
    }
    protected void addCustomToolBar(View view){
        mCommonToolbar.addView(view, ViewHelper.getViewGroupLayoutParamsMatch());
    }
    protected void addCustomRightView(View view){
        // Gravity RIGHT anchors the view at the toolbar's end rather than after the title.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Gravity.RIGHT);
        mCommonToolbar.addView(view,layoutParams);
    }
    @Override
    protected void initData() {

    }

    public Toolbar getCommonToolbar() {
        return mCommonToolbar;
    }
}

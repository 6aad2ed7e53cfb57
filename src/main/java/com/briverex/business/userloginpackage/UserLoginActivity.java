/*
 * Hosts the login and register screens as two swipeable pages under one tab strip. initView builds
 * both fragments by router path and attaches a presenter to each. It then keeps the tab strip and
 * the ViewPager in sync in both directions and opens on the login page. The tab titles and the
 * fragment list are built separately, so their order must match: index 0 is login and index 1 is
 * register.
 */
package com.briverex.business.userloginpackage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.bean.adapter.TabEntity;
import com.briverex.business.userlogin.UserLoginContract;
import com.briverex.business.userlogin.UserLoginPresenter;
import com.briverex.business.userregister.UserRegisterContract;
import com.briverex.business.userregister.UserRegisterPresenter;
import com.briverex.library.frame.container.BaseActivity;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.container.tab.BaseViewPagerAdapter;
import com.briverex.library.frame.view.imageview.ScaleImageView;

import java.util.ArrayList;

// 用户登录activity的容器类，因为登录和注册功能是一块的，所以用一个Activity作为容器来包裹两个fragment
@Route(path = "/user/userLoginActivity")
public class UserLoginActivity extends BaseActivity implements IRouterConst{

    // 默认fragment是login
    @BindView(R.id.viewPager)
    ViewPager mLoginViewPager;

    // 背景
    @BindView(R.id.imageViewComCheckBackground)
    ScaleImageView loginBackground;

    // 标签
    @BindView(R.id.userTagLayout)
    CommonTabLayout userTagLayout;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_login;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
    }

    @Override
    protected void initView() {
        // getFragments runs here, inside initView, so both fragments and their presenters exist
        // before the adapter first asks for a page.
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), getFragments());
        mLoginViewPager.setAdapter(adapter);
        // The limit equals the page count (2 here), so neither page is destroyed when the user
        // swipes away and any half-typed form input survives.
        mLoginViewPager.setOffscreenPageLimit(mLoginViewPager.getAdapter().getCount());

        // viewPager和Tag联动
        userTagLayout.setTabData(getTabEntities());
        // Tab taps drive the pager; the page listener below drives the tab, so swipes and taps
        // both leave the two views pointing at the same index.
        userTagLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mLoginViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mLoginViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // 联动
            @Override
            public void onPageSelected(int position) {
                // When a tab tap calls setCurrentItem, this call runs as well and sets the tab
                // that is already selected.
                userTagLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Position 0 is the login fragment, matching the first entry added in getTabEntities and
        // in getFragments.
        mLoginViewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.imageViewUserPush)
    public void onBackClick(){
        finish();
    }

    /**
     * 标签数据
     */
    private ArrayList<CustomTabEntity> getTabEntities() {
        ArrayList<CustomTabEntity> tabEntities = Lists.newArrayList();
        // The titles are added in the same order as the fragments in getFragments; swapping only
        // one list would label each page with the other's name.
        tabEntities.add(new TabEntity(getResources().getString(R.string.login)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.register)));
        return tabEntities;
    }

    // 获取fragment
    private ArrayList<BaseFragment> getFragments(){
        ArrayList<BaseFragment> fragments = Lists.newArrayList();

        // 登录
        BaseFragment baseFragment = (BaseFragment) createFragment("/user/UserLoginFragment");
        fragments.add(baseFragment);
        // The cast requires the fragment registered at this path to implement
        // UserLoginContract.IView, otherwise a ClassCastException is thrown while the view is
        // being set up.
        new UserLoginPresenter((UserLoginContract.IView) baseFragment);

        // 注册
        baseFragment = (BaseFragment) createFragment("/user/userregisterfragment");
        fragments.add(baseFragment);
        // The same rule applies here: the register fragment must implement
        // UserRegisterContract.IView.
        new UserRegisterPresenter((UserRegisterContract.IView) baseFragment);

        return fragments;
    }
}

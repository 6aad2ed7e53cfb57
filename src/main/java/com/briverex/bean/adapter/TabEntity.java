package com.briverex.bean.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.briverex.library.BaseApplication;
import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a CommonTabLayout. The title is given as text or as a string resource; type is a
 * value the pager hands to the tab's page.
 */
public class TabEntity implements CustomTabEntity {
    String mTitle;
    @StringRes
    int mTitleResId;
    @DrawableRes
    int mSelectedIcon;
    @DrawableRes
    int mUnSelectedIcon;
    int mType;

    public TabEntity(String title) {
        mTitle = title;
    }

    public TabEntity(String title, @DrawableRes int selectedIcon, @DrawableRes int unSelectedIcon) {
        mTitle = title;
        mSelectedIcon = selectedIcon;
        mUnSelectedIcon = unSelectedIcon;
    }

    /**
     * The title text is read from the resource at once.
     */
    public TabEntity(@StringRes int titleResId) {
        this(titleResId, 0);
    }

    public TabEntity(@StringRes int titleResId, int type) {
        mTitleResId = titleResId;
        mTitle = BaseApplication.getApplication().getString(titleResId);
        mType = type;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String getTabTitle() {
        return mTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return mSelectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return mUnSelectedIcon;
    }
}

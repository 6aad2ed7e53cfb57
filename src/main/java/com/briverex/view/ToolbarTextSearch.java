/*
 * Toolbar that holds a ToolBarSearch and a right-hand text button. The search tag is passed
 * straight through to the ToolBarSearch, and tapping the text finishes the hosting Activity.
 * Callers reach the search view through getToolBarSearch and set the button label with
 * setRightText.
 */
package com.briverex.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.R;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.WisdomTextView;

public class ToolbarTextSearch extends BaseCustomViewHelper {
    @BindView(R.id.textViewTip)
    WisdomTextView mRightText;

    @BindView(R.id.toolbarSearch)
    ToolBarSearch mToolBarSearch;

    /**
     * Takes an Activity because onRightClick casts the context to one.
     */
    public ToolbarTextSearch(@NonNull Activity context) {
        super(context);
    }

    public ToolbarTextSearch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarTextSearch(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_toolbar_search_text;
    }

    public void setSearchTag(String tag) {
        mToolBarSearch.setSearchTag(tag);
    }

    public ToolBarSearch getToolBarSearch() {
        return mToolBarSearch;
    }

    @Override
    protected void initView(AttributeSet attrs) {
    }

    /**
     * Requires the view's context to be an Activity; if it is not, the cast throws
     * ClassCastException.
     */
    @OnClick(R.id.textViewTip)
    public void onRightClick() {
        ((Activity) getContext()).finish();
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setRightText(int resId) {
        mRightText.setText(resId);
    }
}

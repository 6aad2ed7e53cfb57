/*
 * Toolbar icon that can swap to a spinner while work runs. showProgress hides the icon and shows
 * the progress bar, and hideProgress does the reverse, so after either call only one of the two is
 * visible. The views come from the layout returned by getLayoutId and are bound into mProgress and
 * mImageView. Clicks on the icon go to whatever listener setOnClick last stored, with the icon
 * passed as the clicked view.
 */
package com.briverex.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.R;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.view.BaseCustomViewHelper;

public class ToolbarLoadingImageView extends BaseCustomViewHelper {

    @BindView(R.id.progressBar)
    ContentLoadingProgressBar mProgress;

    @BindView(R.id.imageViewIcon)
    ImageView mImageView;

    /**
     * Optional and null until setOnClick is called; clicks are dropped while it is null.
     */
    View.OnClickListener mOnClickListener;

    public ToolbarLoadingImageView(@NonNull Context context) {
        super(context);
    }

    public ToolbarLoadingImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarLoadingImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_toolbar_imageview;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        // Tints the spinner's indeterminate drawable by multiplying it with the red colour
        // resource. This runs in initView, so mProgress must already be bound.
        mProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red_FE3824), PorterDuff.Mode.MULTIPLY);
    }

    @OnClick(R.id.imageViewIcon)
    public void onClick() {
        // A click with no registered listener does nothing.
        if (mOnClickListener != null)
            mOnClickListener.onClick(mImageView);
    }

    public void showProgress() {
        ViewHelper.showView(mProgress);
        ViewHelper.goneView(mImageView);
    }

    public void hideProgress() {
        ViewHelper.goneView(mProgress);
        ViewHelper.showView(mImageView);
    }

    public void setOnClick(View.OnClickListener click) {
        mOnClickListener = click;
    }

    public void setImageRes(int resId) {
        // Sets the resource as the view's background rather than its image source, so it is
        // stretched to the view's bounds.
        mImageView.setBackgroundResource(resId);
    }
}

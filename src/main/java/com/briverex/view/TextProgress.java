/*
 * Shows either a text label or a progress spinner, one at a time. Tapping the label hides it,
 * shows the spinner and then calls the listener set through setOnClick. showProgress and
 * hideProgress switch between the two states from code. Nothing here switches back on its own, so
 * the caller must call hideProgress when its work ends. initView tints the spinner's indeterminate
 * drawable red.
 */
package com.briverex.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.R;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.WisdomTextView;

public class TextProgress extends BaseCustomViewHelper {

    @BindView(R.id.textViewTip)
    WisdomTextView mTextView;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar mProgress;
    View.OnClickListener mOnClickListener;

    public TextProgress(@NonNull Context context) {
        super(context);
    }

    public TextProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextProgress(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_text_progress;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        // MULTIPLY tints the drawable's existing colors rather than replacing them.
        mProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red_FE3824), PorterDuff.Mode.MULTIPLY);
    }

    public void setText(String test) {
        mTextView.setText(test);
    }

    public void setTextColor(@ColorRes int color) {
        // Takes a color resource id, not a color value, and resolves it through the view's
        // resources.
        mTextView.setTextColor(getResources().getColor(color));
    }

    @OnClick(R.id.textViewTip)
    public void onClick() {
        // The spinner is shown before the listener runs, so a listener whose work fails at once
        // can call hideProgress to bring the text back.
        ViewHelper.showView(mProgress);
        ViewHelper.goneView(mTextView);
        // A listener is optional. Without one, a tap still switches to the spinner.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(mTextView);
        }
    }

    public void showProgress() {
        ViewHelper.showView(mProgress);
        ViewHelper.goneView(mTextView);
    }

    public void hideProgress() {
        ViewHelper.goneView(mProgress);
        ViewHelper.showView(mTextView);
    }

    public void setOnClick(View.OnClickListener click) {
        mOnClickListener = click;
    }

}

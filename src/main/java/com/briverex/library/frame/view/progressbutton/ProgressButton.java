/*
 * Button-like view pairing a title text with an indeterminate progress spinner, styled from the
 * WisdomProgressButton attributes in initView. It registers itself as its own click listener and
 * keeps the caller's listener aside, so clicks reach the caller only while the spinner is not
 * visible; startLoading and stopLoading switch that state. The title and spinner fields are filled
 * through ProgressButton_ViewBinding and must be bound before initView uses them.
 */
package com.briverex.library.frame.view.progressbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.R;
import com.briverex.library.frame.R2;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.viewutil.TextViewHelper;


public class ProgressButton extends BaseCustomViewHelper implements View.OnClickListener {
    @BindView(R2.id.textViewTitle)
    WisdomTextView mTextViewTitle;
    @BindView(R2.id.progressBar)
    ContentLoadingProgressBar mProgressButton;

    /**
     * Caller's listener, set only through the overridden setOnClickListener; null means clicks are
     * dropped.
     */
    OnClickListener mOnClickListener;

    public ProgressButton(@NonNull Context context) {
        super(context);
    }

    public ProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_progress_button;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.WisdomProgressButton);
            String title = array.getString(R.styleable.WisdomProgressButton_progressTitle);
            TextViewHelper.setValue(mTextViewTitle, title);
            // getDimension returns pixels, so the size is applied in px; a missing attribute
            // yields 0 and keeps the layout's text size.
            float size = array.getDimension(R.styleable.WisdomProgressButton_progressTitleSize, 0);
            if (size > 0)
                mTextViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            // Transparent (0) doubles as the not-set marker, so an absent attribute leaves the
            // text color unchanged and an explicit transparent color cannot be applied.
            int color = array.getColor(R.styleable.WisdomProgressButton_progressTitleColor, Color.TRANSPARENT);
            if (color != 0)
                mTextViewTitle.setTextColor(color);
            // Same 0 check as above, but here the unset case falls back to the red_FE3824 color;
            // MULTIPLY then tints the spinner's indeterminate drawable, and without attributes no
            // tint is applied at all.
            int colorProgress = array.getColor(R.styleable.WisdomProgressButton_progressColor, Color.TRANSPARENT);
            if (colorProgress == 0)
                colorProgress = getResources().getColor(R.color.red_FE3824);
            mProgressButton.getIndeterminateDrawable().setColorFilter(colorProgress, PorterDuff.Mode.MULTIPLY);
            array.recycle();
        }
        // Register on the view itself; the override below only stores the caller's listener
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        mOnClickListener = l;
    }

    public void setText(@StringRes int resid) {
        mTextViewTitle.setText(resid);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the progress indicator is showing
        if (mProgressButton.getVisibility() != VISIBLE && mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }

    public void startLoading() {
        ViewHelper.showView(mProgressButton);
    }

    public void stopLoading() {
        ViewHelper.hideView(mProgressButton);
    }
}

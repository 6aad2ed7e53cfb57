/*
 * Image view that, once enabled with setRecycle, hands itself to ImageViewHelper.recycleImageView
 * each time it is detached from its window.
 */
package com.briverex.library.frame.view.imageview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.briverex.library.viewutil.ImageViewHelper;

public class WisdomImageView extends AppCompatImageView {
    boolean mRecycleImageView = false;

    public WisdomImageView(Context context) {
        super(context);
    }

    public WisdomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WisdomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecycle(boolean recycle) {
        mRecycleImageView = recycle;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after the base detach work; with the flag left at its default false nothing extra
        // happens.
        if (mRecycleImageView) {
            ImageViewHelper.recycleImageView(this);
        }

    }
}

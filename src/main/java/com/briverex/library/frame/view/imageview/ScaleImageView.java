package com.briverex.library.frame.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.briverex.library.android.ScaleHelper;
import com.briverex.library.frame.R;

/**
 * Remote image view that can keep a fixed aspect ratio: with the attributes scaleWidth and
 * scaleHeight both set, the height follows the measured width (e.g. 16 and 9 make a 1080 px wide
 * view 607 px high). Without them it measures like any image view.
 */
public class ScaleImageView extends RemoteImageView {

    private float mScaleWidth;

    private float mScaleHeight;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScale(attrs);
    }

    public ScaleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScale(attrs);
    }

    private void initScale(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
            mScaleWidth = typedArray.getFloat(R.styleable.ScaleImageView_scaleWidth, 0);
            mScaleHeight = typedArray.getFloat(R.styleable.ScaleImageView_scaleHeight, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mScaleWidth > 0 && mScaleHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = ScaleHelper.getScale(width, mScaleWidth, mScaleHeight);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

/*
 * Shows a scan frame whose height is set to its measured width, with a line view that sweeps from
 * top to bottom over that height in a repeating one-second animation. The line view must be bound
 * before the first measure pass, because onMeasure reads it. Callers end the sweep with stopAnim.
 * A later measure pass that finds no animation on the line starts it again.
 */
package com.briverex.service.scancode;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;

import com.briverex.library.frame.view.BaseCustomViewHelper;

public class ScanFrame extends BaseCustomViewHelper {

    public ScanFrame(@NonNull Context context) {
        super(context);
    }

    public ScanFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected int getLayoutId() {
        return R.layout.view_scan_frame;
    }

    @Override protected void initView(AttributeSet attrs) {
    }

    @BindView(R2.id.viewLine) View mLineView;

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height comes from the width spec, so a width of 600 px gives a 600 px tall frame.
        int height = MeasureSpec.getSize(widthMeasureSpec);
        boolean sizeChanged = getLayoutParams().height != height;
        getLayoutParams().height = height;
        // A measure pass starts the sweep when none is running or the frame height has changed.
        if (sizeChanged || mLineView.getAnimation() == null) {
            startAnim();
        }
    }

    private void startAnim() {
        // Moves the line down by the full frame height on each cycle. The height is read from the
        // layout params, so it matches the last measure pass.
        TranslateAnimation tl = new TranslateAnimation(0, 0, 0, getLayoutParams().height);
        tl.setDuration(1000);
        tl.setRepeatCount(Animation.INFINITE);
        mLineView.startAnimation(tl);
    }

    public void stopAnim() {
        mLineView.clearAnimation();
    }
}

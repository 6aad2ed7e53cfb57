package com.briverex.service.doorlock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.briverex.service.doorlock.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws a filled circle in the middle and, while started, waves that spread from it to the edge
 * and fade out. A tap inside the middle circle goes to the listener set with setCenterClick.
 */
public class WaveView extends View {
    /**
     * Time a wave takes to reach the edge.
     */
    private static final long WAVE_DURATION = 3000;
    /**
     * Time between two new waves.
     */
    private static final long WAVE_INTERVAL = 1000;
    private static final int CENTER_ALPHA = 255;
    private static final int WAVE_ALPHA = 160;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times of the waves on screen, oldest first.
     */
    private final List<Long> mWaveStartTimes = new ArrayList<>();
    private final float mCenterRadius;
    private boolean mIsRunning = false;
    private OnClickListener mCenterClick;

    private final Runnable mCreateWave = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                mWaveStartTimes.add(System.currentTimeMillis());
                invalidate();
                postDelayed(this, WAVE_INTERVAL);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.blue_00AAEE));
        mCenterRadius = getResources().getDimensionPixelOffset(R.dimen.margin_40dp);
    }

    public void setCenterClick(OnClickListener centerClick) {
        mCenterClick = centerClick;
    }

    /**
     * Starts sending waves; does nothing when already started.
     */
    public void start() {
        if (!mIsRunning) {
            mIsRunning = true;
            post(mCreateWave);
        }
    }

    /**
     * Sends no more waves; those on screen spread out and fade.
     */
    public void stop() {
        mIsRunning = false;
        removeCallbacks(mCreateWave);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float maxRadius = Math.min(centerX, centerY);
        long now = System.currentTimeMillis();
        Iterator<Long> iterator = mWaveStartTimes.iterator();
        while (iterator.hasNext()) {
            float fraction = (now - iterator.next()) / (float) WAVE_DURATION;
            if (fraction >= 1) {
                iterator.remove();
                continue;
            }
            mPaint.setAlpha((int) (WAVE_ALPHA * (1 - fraction)));
            canvas.drawCircle(centerX, centerY, mCenterRadius + (maxRadius - mCenterRadius) * fraction, mPaint);
        }
        mPaint.setAlpha(CENTER_ALPHA);
        canvas.drawCircle(centerX, centerY, mCenterRadius, mPaint);
        if (!mWaveStartTimes.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCenterClick == null || !isInCenter(event.getX(), event.getY())) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mCenterClick.onClick(this);
        }
        return true;
    }

    private boolean isInCenter(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        return dx * dx + dy * dy <= mCenterRadius * mCenterRadius;
    }
}

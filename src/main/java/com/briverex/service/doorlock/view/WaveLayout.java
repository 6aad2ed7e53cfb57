/*
 * A FrameLayout that places WaveTextView children at random spots that do not overlap. onMeasure
 * records the view's size and the top edge of its visible area, and onLayout uses these to choose
 * a place for each child that has no stored position yet. The chosen place is saved on the child
 * with setXY, so it stays fixed in later layouts. A separate concurrent map records the string
 * keys of added items so callers can skip duplicates; clear empties both the map and the children.
 */
package com.briverex.service.doorlock.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.common.collect.Maps;
import com.briverex.service.doorlock.R;

import java.util.Map;

public class WaveLayout extends FrameLayout {
    private int mWidth;       // 视图宽
    private int mHeight;      // 视图高
    /**
     * Top of this view's visible rectangle in root coordinates; it is added to candidate
     * rectangles so they can be compared with the global rectangles of sibling views.
     */
    int mCloudViewToTop = 0;
    /**
     * Used as the height of every WaveTextView during layout, whatever height the child measured.
     */
    int mTextViewHeight = getResources().getDimensionPixelOffset(R.dimen.margin_40dp);
    int mTextViewSpace = getResources().getDimensionPixelOffset(R.dimen.margin_5dp);

    public WaveLayout(Context context) {
        this(context, null);
    }

    public WaveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
        mWidth = getMeasuredWidth();
        // Writes the measured width back into the layout params, which must already be set.
        getLayoutParams().width = mWidth;
        mHeight = getMeasuredHeight();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        mCloudViewToTop = rect.top;
    }

    /**
     * Examples: EXACTLY 800 gives 800, AT_MOST 300 gives min(500, 300) = 300, and UNSPECIFIED
     * gives 500. The fixed 500 applies to both height and width.
     */
    private int measureSize(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int screenWidth = 500;

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = screenWidth;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof WaveTextView) {
                WaveTextView textView = (WaveTextView) view;
                // Only children still at the default -1 are placed, so children placed earlier do
                // not move when layout runs again.
                if (textView.getLayoutX() < 0 || textView.getLayoutY() < 0) {
                    int x = 0, y = 0;
                    // Each collision uses one retry. After 21 collisions count becomes -1, and the
                    // last candidate is kept even if it overlaps.
                    int count = 20;
                    boolean isOk = true;
                    while (true) {
                        isOk = true;
                        y = (int) (Math.abs(Math.random()) * (mHeight));
                        x = (int) (Math.abs(Math.random() * (mWidth)));

                        //判断过右边是否越界
                        if (x + view.getMeasuredWidth() > mWidth) {
                            // Moves the child left by its own width; if it is wider than x, the
                            // result goes negative and is handled below.
                            x = x - view.getMeasuredWidth();
                        }
                        //判断过左边是否越界
                        if (x < 0) {
                            // A negative x is replaced by a random offset smaller than
                            // mTextViewHeight.
                            x = (int) Math.abs(Math.random() * mTextViewHeight);
                        }

                        //判断过下面是否越界
                        if (y + mTextViewHeight > getMeasuredHeight()) {
                            y = getMeasuredHeight() - mTextViewHeight;
                        }
                        //                    //判断过上面是否越界
                        if ((y - mTextViewHeight) <= 0) { // 过头也不行。
                            y = 0;
                        }

                        // Only y is moved into global coordinates; x is used as it is.
                        Rect currentView = new Rect(x, y + mCloudViewToTop, x + view.getMeasuredWidth(), y + mTextViewHeight + mCloudViewToTop);
                        for (int j = 0; j < getChildCount(); j++) {
                            if (!getChildAt(j).equals(getChildAt(i))) {
                                if (!(getChildAt(j) instanceof WaveTextView)) {
                                    continue;
                                }
                                Rect rect = new Rect();
                                getChildAt(j).getGlobalVisibleRect(rect);
                                // checkRect only tests whether the first rectangle's edges fall
                                // inside the second, so both orders are checked to catch one
                                // rectangle inside the other.
                                if (checkRect(currentView, rect) || checkRect(rect, currentView)) {
                                    isOk = false;
                                    count--;
                                    break;
                                }
                            }
                        }
                        if (isOk || count < 0) break;
                    }
                    textView.setXY(x, y);
                }
                // Non-WaveTextView children are never laid out here, and every WaveTextView gets
                // the fixed height mTextViewHeight.
                view.layout(textView.getLayoutX(), textView.getLayoutY(),
                        textView.getLayoutX() + view.getMeasuredWidth(), textView.getLayoutY() + mTextViewHeight);

            }
        }
    }

    /**
     * All comparisons are inclusive, so shared edges count: (0,0,10,10) and (10,10,20,20) touch at
     * a corner and return true.
     */
    private boolean checkRect(Rect rect1, Rect rect2) {
        return (((rect1.top >= rect2.top && rect1.top <= rect2.bottom) ||
                (rect1.bottom >= rect2.top && rect1.bottom <= rect2.bottom))
                && ((rect1.left >= rect2.left && rect1.left <= rect2.right)
                || (rect1.right >= rect2.left && rect1.right <= rect2.right)));

    }

    /**
     * Used as a set, with each key stored as its own value. It is separate from the child views:
     * removeCheck leaves the child in place, and only clear empties both.
     */
    Map<String, String> addViewMap = Maps.newConcurrentMap();

    public boolean checkIsAdd(String mac) {
        return addViewMap.containsKey(mac);
    }

    public void removeCheck(String sn) {
        if (addViewMap.containsKey(sn)) {
            addViewMap.remove(sn);
        }
    }

    public void clear() {
        removeAllViews();
        addViewMap.clear();
    }

    public void addViewCheck(String sn) {
        addViewMap.put(sn, sn);
    }

    /**
     * 添加视图
     *
     * @param view
     */
    public void addRandomView(View view) {
        // A new WaveTextView starts at -1 coordinates, so onLayout picks its random position.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(view, layoutParams);
    }
}

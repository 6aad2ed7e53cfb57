package com.briverex.library.frame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briverex.library.frame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. It shows offset rows above and below the selected row (offset 2 shows
 * five rows), snaps to a row when the user lets go, and reports the row through
 * OnWheelViewListener. Rows are Info items: a title to show and any data to carry.
 */
public class WheelView extends ScrollView {

    /**
     * Called when a scroll by the user comes to rest on a row.
     */
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, Info item);
    }

    /**
     * One row: the title shown and the data it stands for.
     */
    public static class Info<T> {

        private String title;
        private T data;

        public Info() {
        }

        public Info(String title, T data) {
            this.title = title;
            this.data = data;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }

    private static final int OFFSET_DEFAULT = 1;

    /**
     * Delay between the checks for the end of a fling.
     */
    private static final int SCROLL_CHECK_DELAY = 50;

    private LinearLayout mViews;

    /**
     * The rows as given to setItems, without the blank padding rows.
     */
    private final List<Info> mItems = new ArrayList<>();

    private int mOffset = OFFSET_DEFAULT;

    private int mDisplayItemCount;

    /**
     * Index of the selected row among the real rows.
     */
    private int mSelectedIndex = 0;

    private int mItemHeight = 0;

    private int mInitialY;

    private Runnable mScrollerTask;

    private Paint mLinePaint;

    private OnWheelViewListener mOnWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The selection lines are drawn on top of the rows.
        setWillNotDraw(false);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(ContextCompat.getColor(context, R.color.gray_c0c0c0));
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        // Polls the scroll position until it stops changing, then snaps to the nearest row.
        mScrollerTask = () -> {
            int newY = getScrollY();
            if (mInitialY - newY == 0) {
                if (mItemHeight == 0) {
                    return;
                }
                int remainder = mInitialY % mItemHeight;
                int divided = mInitialY / mItemHeight;
                if (remainder == 0) {
                    mSelectedIndex = divided;
                    onSelectedCallBack();
                } else if (remainder > mItemHeight / 2) {
                    post(() -> {
                        smoothScrollTo(0, mInitialY - remainder + mItemHeight);
                        mSelectedIndex = divided + 1;
                        onSelectedCallBack();
                    });
                } else {
                    post(() -> {
                        smoothScrollTo(0, mInitialY - remainder);
                        mSelectedIndex = divided;
                        onSelectedCallBack();
                    });
                }
            } else {
                mInitialY = getScrollY();
                postDelayed(mScrollerTask, SCROLL_CHECK_DELAY);
            }
        };
    }

    /**
     * Number of rows shown above and below the selected one. Existing rows are laid out again.
     */
    public void setOffset(int offset) {
        mOffset = offset;
        refreshRows();
    }

    /**
     * Replaces the rows. The selection stays at its index, clamped to the new rows.
     */
    public void setItems(List<Info> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (mSelectedIndex >= mItems.size()) {
            mSelectedIndex = Math.max(0, mItems.size() - 1);
        }
        refreshRows();
        scrollTo(0, mSelectedIndex * mItemHeight);
    }

    /**
     * The rows without padding; a copy, so changing it does not change the wheel.
     */
    public List<Info> getItems() {
        return new ArrayList<>(mItems);
    }

    /**
     * Selects the row at position and scrolls to it. The listener is not called.
     */
    public void setSeletion(int position) {
        mSelectedIndex = position;
        post(() -> smoothScrollTo(0, position * mItemHeight));
    }

    /**
     * The selected row, or null when there are no rows.
     */
    public Info getSeletedItem() {
        return mSelectedIndex >= 0 && mSelectedIndex < mItems.size() ? mItems.get(mSelectedIndex) : null;
    }

    public int getSeletedIndex() {
        return mSelectedIndex;
    }

    /**
     * Current vertical scroll position in pixels; 0 while the first row is selected.
     */
    public int getScrollTop() {
        return getScrollY();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        mOnWheelViewListener = onWheelViewListener;
    }

    private void refreshRows() {
        mDisplayItemCount = mOffset * 2 + 1;
        mViews.removeAllViews();
        // Blank rows at both ends let the first and last real rows reach the middle.
        for (int i = 0; i < mOffset; i++) {
            mViews.addView(createRow(""));
        }
        for (Info item : mItems) {
            mViews.addView(createRow(item.getTitle()));
        }
        for (int i = 0; i < mOffset; i++) {
            mViews.addView(createRow(""));
        }
        refreshRowColors(getScrollY());
        requestLayout();
    }

    private TextView createRow(String title) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        textView.setPadding(padding, padding, padding, padding);
        if (mItemHeight == 0) {
            textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = textView.getMeasuredHeight();
        }
        return textView;
    }

    /**
     * The row nearest the middle is drawn dark, the others light.
     */
    private void refreshRowColors(int scrollY) {
        if (mItemHeight == 0) {
            return;
        }
        int remainder = scrollY % mItemHeight;
        int position = scrollY / mItemHeight + mOffset;
        if (remainder > mItemHeight / 2) {
            position++;
        }
        int selectedColor = ContextCompat.getColor(getContext(), R.color.black_333333);
        int normalColor = ContextCompat.getColor(getContext(), R.color.gray_c0c0c0);
        for (int i = 0; i < mViews.getChildCount(); i++) {
            View child = mViews.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? selectedColor : normalColor);
            }
        }
    }

    private void onSelectedCallBack() {
        if (mOnWheelViewListener != null && getSeletedItem() != null) {
            mOnWheelViewListener.onSelected(mSelectedIndex, getSeletedItem());
        }
    }

    /**
     * The height always fits exactly the shown rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mItemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * mDisplayItemCount, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshRowColors(t);
    }

    @Override
    public void fling(int velocityY) {
        // A slower fling keeps the wheel from racing past many rows.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mInitialY = getScrollY();
            postDelayed(mScrollerTask, SCROLL_CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Two lines mark the selected row in the middle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItemHeight == 0) {
            return;
        }
        int scrollY = getScrollY();
        float top = scrollY + mItemHeight * mOffset;
        float bottom = top + mItemHeight;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }
}

// Stand-in for FlycoTabLayout's SegmentTabLayout, which no registry serves: only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A segmented control: equal-width titles inside a rounded outline. The current segment is filled
 * with the accent colour and shows its title in white; the others show the title in the accent
 * colour.
 * <p>
 * The layout may set android:textColor (the accent colour) and android:textSize.
 */
public class SegmentTabLayout extends FrameLayout {

    /** Sorted ascending, as obtainStyledAttributes requires. */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor};
    private static final int DEFAULT_ACCENT_COLOR = 0xFF00AAEF;

    private final LinearLayout mTabsContainer;
    private final ArrayList<TextView> mTabs = new ArrayList<>();
    private final int mAccentColor;
    private final float mTextSize;
    private final float mCornerRadius;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mTextSize = a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        mAccentColor = a.getColor(1, DEFAULT_ACCENT_COLOR);
        a.recycle();
        mCornerRadius = dp(4);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(mCornerRadius);
        outline.setStroke(dp(1), mAccentColor);
        outline.setColor(Color.TRANSPARENT);
        mTabsContainer.setBackground(outline);
        int stroke = dp(1);
        mTabsContainer.setPadding(stroke, stroke, stroke, stroke);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces all segments. The current segment is kept when it still exists, otherwise it becomes
     * 0.
     */
    public void setTabData(String[] titles) {
        mTabsContainer.removeAllViews();
        mTabs.clear();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            mTabs.add(tab);
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= mTabs.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Marks a segment as current without telling the listener. Setting the current one again does
     * nothing, so it is cheap to call on every pager scroll.
     */
    public void setCurrentTab(int currentTab) {
        if (currentTab == mCurrentTab) {
            return;
        }
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    private void onTabClick(int position) {
        if (position != mCurrentTab) {
            setCurrentTab(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    private void updateTabSelection() {
        int last = mTabs.size() - 1;
        for (int i = 0; i <= last; i++) {
            TextView tab = mTabs.get(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : mAccentColor);
            if (selected) {
                // Only the outer corners of the first and last segments are rounded.
                float left = i == 0 ? mCornerRadius : 0;
                float right = i == last ? mCornerRadius : 0;
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(mAccentColor);
                fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

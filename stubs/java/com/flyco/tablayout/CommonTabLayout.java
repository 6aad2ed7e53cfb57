// Stand-in for FlycoTabLayout's CommonTabLayout, which no registry serves: only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equal-width tabs, one per CustomTabEntity: the icon (when the entity has one) above the
 * title. The current tab shows its selected icon and the selected title colour. Each tab can carry a
 * small red dot (showDot / hideMsg).
 * <p>
 * The layout may set android:textColor (a selector with state_selected) and android:textSize.
 */
public class CommonTabLayout extends FrameLayout {

    /** Sorted ascending, as obtainStyledAttributes requires. */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor};
    private static final int DEFAULT_SELECTED_COLOR = 0xFF00AAEF;
    private static final int DEFAULT_NORMAL_COLOR = 0xFF969FA9;
    private static final int DOT_COLOR = 0xFFF15353;

    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ColorStateList mTextColor;
    private final float mTextSize;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mTextSize = a.getDimension(0, sp(14));
        ColorStateList textColor = a.getColorStateList(1);
        a.recycle();
        if (textColor == null) {
            textColor = new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{DEFAULT_SELECTED_COLOR, DEFAULT_NORMAL_COLOR});
        }
        mTextColor = textColor;

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces all tabs. The current tab is kept when it still exists, otherwise it becomes 0.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        mTabsContainer.removeAllViews();
        mTabs.clear();
        for (int i = 0; i < mTabEntities.size(); i++) {
            Tab tab = createTab(mTabEntities.get(i));
            final int position = i;
            tab.root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            mTabs.add(tab);
            mTabsContainer.addView(tab.root, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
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
     * Marks a tab as current without telling the listener.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    /**
     * Shows the red dot on the tab at position; a position without a tab is ignored.
     */
    public void showDot(int position) {
        if (position >= 0 && position < mTabs.size()) {
            mTabs.get(position).dot.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the red dot of the tab at position; a position without a tab is ignored.
     */
    public void hideMsg(int position) {
        if (position >= 0 && position < mTabs.size()) {
            mTabs.get(position).dot.setVisibility(GONE);
        }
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
        for (int i = 0; i < mTabs.size(); i++) {
            boolean selected = i == mCurrentTab;
            Tab tab = mTabs.get(i);
            CustomTabEntity entity = mTabEntities.get(i);
            tab.root.setSelected(selected);
            tab.title.setSelected(selected);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (icon != 0) {
                tab.icon.setImageResource(icon);
                tab.icon.setVisibility(VISIBLE);
            } else {
                tab.icon.setVisibility(GONE);
            }
        }
    }

    /**
     * Tab = clickable cell > centred wrapper > (icon above title) + dot at the wrapper's top end.
     */
    private Tab createTab(CustomTabEntity entity) {
        Context context = getContext();
        Tab tab = new Tab();
        tab.root = new FrameLayout(context);

        FrameLayout wrapper = new FrameLayout(context);
        tab.root.addView(wrapper, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = dp(8);
        content.setPadding(padding, 0, padding, 0);
        wrapper.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tab.icon = new ImageView(context);
        content.addView(tab.icon, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tab.title = new TextView(context);
        tab.title.setText(entity.getTabTitle());
        tab.title.setTextColor(mTextColor);
        tab.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        tab.title.setGravity(Gravity.CENTER);
        tab.title.setSingleLine(true);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0 ? dp(2) : 0;
        content.addView(tab.title, titleParams);

        tab.dot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(DOT_COLOR);
        tab.dot.setBackground(dot);
        tab.dot.setVisibility(GONE);
        wrapper.addView(tab.dot, new LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
        return tab;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private static class Tab {
        FrameLayout root;
        ImageView icon;
        TextView title;
        View dot;
    }
}

package com.briverex.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briverex.library.frame.view.imageview.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a pager of remote images that turns to the next image every few seconds and
 * reports clicks by position. Style 0 hides the page dots; any other style shows them at the
 * bottom.
 */
public class WisdomBanner extends FrameLayout {

    /**
     * Time each image stays before the banner turns to the next one.
     */
    private static final long AUTO_PLAY_DELAY = 3000;

    ViewPager mViewPager;
    LinearLayout mIndicator;
    List<String> mUrls = new ArrayList<>();
    int mBannerStyle = 1;
    boolean mAutoPlay;
    OnBannerListener mOnBannerListener;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mUrls.size();
            if (mAutoPlay && count > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                // Going back from the last image to the first jumps instead of scrolling back.
                mViewPager.setCurrentItem(next, next != 0);
                postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    public WisdomBanner(@NonNull Context context) {
        this(context, null);
    }

    public WisdomBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WisdomBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The user's drag holds the turning; it goes on from the page the drag ends on.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(mAutoPlayTask);
                } else if (state == ViewPager.SCROLL_STATE_IDLE && mAutoPlay) {
                    removeCallbacks(mAutoPlayTask);
                    postDelayed(mAutoPlayTask, AUTO_PLAY_DELAY);
                }
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp2px(10);
        addView(mIndicator, indicatorParams);
    }

    /**
     * @param bannerStyle 0 hides the page dots, any other value shows them
     */
    public void setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        updateIndicator(mViewPager.getCurrentItem());
    }

    /**
     * Shows the images of the given urls from the first one and starts turning them.
     */
    public void setData(List<String> urls) {
        mUrls = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        mIndicator.removeAllViews();
        int size = dp2px(6);
        int margin = dp2px(3);
        for (int i = 0; i < mUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            mIndicator.addView(dot, params);
        }
        updateIndicator(0);
        startAutoPlay();
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        mOnBannerListener = onBannerListener;
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        removeCallbacks(mAutoPlayTask);
        postDelayed(mAutoPlayTask, AUTO_PLAY_DELAY);
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mAutoPlayTask);
    }

    /**
     * Dots are shown only for style other than 0 and more than one image; the current page's dot
     * is opaque.
     */
    private void updateIndicator(int position) {
        int count = mIndicator.getChildCount();
        mIndicator.setVisibility(mBannerStyle != 0 && count > 1 ? VISIBLE : GONE);
        for (int i = 0; i < count; i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackground(drawable);
        }
    }

    private int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnBannerListener {
        void onBannerClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RemoteImageView imageView = new RemoteImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setUrl(mUrls.get(position));
            imageView.setOnClickListener(v -> {
                if (mOnBannerListener != null) {
                    mOnBannerListener.onBannerClick(position);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Every page is rebuilt when the data changes, so new urls replace the shown images.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}

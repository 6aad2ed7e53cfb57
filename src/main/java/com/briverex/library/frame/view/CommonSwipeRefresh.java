/*
 * SwipeRefreshLayout with a fixed three-color spinner that passes the user's pull gesture to an
 * optional OnSwipeRefreshListener. On attach it shows the spinner unless attachedToWindowNoLoading
 * was called first. Setting the refreshing state in code does not fire the refresh listener, so
 * attaching only shows the spinner, while onRefreshCall both shows it and calls the listener.
 * Nothing here hides the spinner; the owner calls setRefreshing(false) when loading ends.
 */
package com.briverex.library.frame.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.briverex.library.frame.R;

public class CommonSwipeRefresh extends SwipeRefreshLayout {
    /*附加到View时自动刷新数据*/
    private boolean mAttachRefresh = true;
    private OnSwipeRefreshListener mSwipeRefreshListener;

    public CommonSwipeRefresh(Context context) {
        super(context);
        initSwipe();
    }

    public CommonSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSwipe();
    }

    public void setSwipeRefreshListener(OnSwipeRefreshListener swipeRefreshListener) {
        mSwipeRefreshListener = swipeRefreshListener;
    }

    //设置属性
    private void initSwipe() {
        this.setColorSchemeColors(
                ContextCompat.getColor(getContext(), R.color.swipe_primary),
                ContextCompat.getColor(getContext(), R.color.swipe_dark),
                ContextCompat.getColor(getContext(), R.color.swipe_light));
        // The listener field is read on each pull, so it can be set after construction. While it
        // is null a pull only spins.
        setOnRefreshListener(() -> {
            if (mSwipeRefreshListener != null) {
                mSwipeRefreshListener.onSwipeRefresh();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAttachRefresh) {
            setRefreshing(true);
        }
    }

    /*附加到View时，不刷新数据*/
    public void attachedToWindowNoLoading() {
        // Only takes effect if called before the view is attached.
        mAttachRefresh = false;
    }

    public void onRefreshCall() {
        // The listener is called directly because setRefreshing(true) alone does not notify it.
        setRefreshing(true);
        if (mSwipeRefreshListener != null) {
            mSwipeRefreshListener.onSwipeRefresh();
        }
    }

    public interface OnSwipeRefreshListener {
        void onSwipeRefresh();
    }
}

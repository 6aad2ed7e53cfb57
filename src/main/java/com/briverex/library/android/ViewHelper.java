package com.briverex.library.android;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briverex.library.BaseApplication;

/**
 * Visibility and inflation shortcuts. The visibility methods ignore a null view.
 */
public class ViewHelper {

    public static ViewGroup.LayoutParams getViewGroupLayoutParamsMatch() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * VISIBLE.
     */
    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE: the view keeps its space in the layout.
     */
    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * GONE: the view takes no space in the layout.
     */
    public static void goneView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates without a parent, with the application context.
     */
    public static View inflateLayout(@LayoutRes int layoutId) {
        return LayoutInflater.from(BaseApplication.getApplication()).inflate(layoutId, null);
    }

    /**
     * Inflates with the parent's layout params but does not attach to it; the caller adds the
     * view itself.
     */
    public static View inflateLayoutFalse(@LayoutRes int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}

/*
 * A lazily created singleton wrapping one reusable Toast with a custom layout. init must run
 * first: it inflates the layout, keeps its text view and the context, and installs the layout as
 * the toast's view. Each show call then writes new text into that same view, anchors the toast at
 * the bottom 64 dp up, sets the duration and shows it.
 */
package com.briverex.library.viewutil;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.briverex.library.BaseApplication;
import com.briverex.library.android.DensityHelper;

/**
 * Toast的各种弹出类型<br>
 * (1)带自定义View的Toast<br>
 * (2)将Toast弹在屏幕底部或者其他位置<br>
 * <br>
 * 使用该类必须先在application中init方法<br>
 */
public class ToastHelper {
    static ToastHelper instance;
    private Toast toast;
    private TextView tvToastContent;
    private Context mContext;

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    /**
     * Inflating with a null parent returns the layout root itself. tvContentResId must name a
     * TextView inside that layout, because the result is cast to TextView.
     */
    public void init(final Context context, final int layoutResId, final int tvContentResId) {
        mContext = context;
        toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(layoutResId,
                null);
        tvToastContent = (TextView) view.findViewById(tvContentResId);
        toast.setView(view);
    }

    /**
     * 将Toast显示在底部，并设置偏移量
     *
     * @param xOffset x轴偏移量
     * @param yOffset y轴偏移量
     */
    public ToastHelper setGravity(final int xOffset, final int yOffset) {
        // Returns the shared instance for chaining. Every show method resets gravity to bottom
        // with a 64 dp offset, so the offset set here is overwritten by the next show.
        toast.setGravity(Gravity.BOTTOM, xOffset, yOffset);
        return instance;
    }

    /**
     * 弹出短吐司
     *
     * @param contentResId
     */
    public void showShortToast(@StringRes int contentResId) {
        // The string is resolved through the application object, not the context passed to init;
        // it then takes the text path.
        showShortToast(BaseApplication.getApplication().getString(contentResId));
    }

    /**
     * 弹出短吐司
     *
     * @param contentText
     */
    public void showShortToast(String contentText) {
        TextViewHelper.setValue(tvToastContent, contentText);
        // The 64 dp offset is converted to pixels on each call, using the context saved by init.
        toast.setGravity(Gravity.BOTTOM, 0, DensityHelper.dpToPx(mContext,64));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 弹出长吐司
     *
     * @param contentResId
     */
    public void showLongToast(@StringRes int contentResId) {
        // Same resolution as the short variant; only the duration differs.
        showLongToast(BaseApplication.getApplication().getString(contentResId));
    }

    /**
     * 弹出长吐司
     *
     * @param contentText
     */
    public void showLongToast(String contentText) {
        TextViewHelper.setValue(tvToastContent, contentText);
        toast.setGravity(Gravity.BOTTOM, 0, DensityHelper.dpToPx(mContext,64));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}

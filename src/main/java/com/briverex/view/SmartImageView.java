/*
 * An image view that asks for an image sized to itself by appending w and h query parameters to
 * the URL. A one-time layout listener records the width and height. A URL set before the view has
 * a size waits in mBaseUrl and is loaded once the listener sees non-zero dimensions. The variant
 * that takes a loading drawable never defers, so it gets the size parameters only if the size is
 * already known.
 */
package com.briverex.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.briverex.library.frame.view.imageview.ScaleImageView;
import com.briverex.library.util.StringHelper;

public class SmartImageView extends ScaleImageView {

    /**
     * Zero until the first layout with a non-zero size. setUrl and addPrams read these to decide
     * whether to defer and what to append.
     */
    int mWidth;
    int mHeight;

    public SmartImageView(Context context) {
        super(context);
        initView();
    }

    public SmartImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SmartImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The size is unknown until layout. This listener records it once it is non-zero, then
        // loads any URL that arrived early.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mWidth = getWidth();
                mHeight = getHeight();
                if (mWidth <= 0 || mHeight <= 0) {
                    return;
                }
                // Removing the listener here means later size changes are not seen, so mWidth and
                // mHeight keep the first non-zero values.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (StringHelper.isNotEmpty(mBaseUrl)) {
                    SmartImageView.super.setUrl(addPrams(mBaseUrl));
                    mBaseUrl = null;
                }
            }
        });
    }


    @Override
    public void setUrl(String url) {
        if (mWidth > 0 && mHeight > 0) {
            super.setUrl(addPrams(url));
        } else {
            mBaseUrl = url;
        }
    }

    @Override
    public void setUrl(String url, @DrawableRes int loadingDrawable) {
        super.setUrl(addPrams(url), loadingDrawable);
    }

    private String addPrams(String url) {
        if (mWidth > 0 && mHeight > 0 && StringHelper.isNotEmpty(url)) {
            // A URL that already contains "w=" or "&h=" after its first character is returned
            // unchanged.
            if (url.indexOf("w=") <= 0 && url.indexOf("&h=") <= 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(url);
                int i = url.lastIndexOf("?");
                // A URL with an existing query gets "&", otherwise "?" is used.
                // Example: 300x200 gives "...?w=300&h=200".
                if (i >= 0) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                sb.append("w=").append(mWidth).append("&h=").append(mHeight);
                url = sb.toString();
            }
        }
        return url;
    }

    /**
     * Holds a URL waiting for the first measured size. It is set to null once that URL has been
     * loaded.
     */
    private String mBaseUrl;

}

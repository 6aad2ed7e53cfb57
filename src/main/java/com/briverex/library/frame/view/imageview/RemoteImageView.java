/*
 * Loads an image from a URL into the view through Glide, with one drawable serving as placeholder,
 * error and fallback image, and shows local resources directly when the URL is empty. A round flag
 * picks circle cropping over fit-center scaling. The flag comes from the ScaleImageView round
 * attribute or from setRound, and it is read on each load, so it must be set before setUrl.
 * setImageURI sends http URIs down the same setUrl path and hands other URIs to the base class.
 */
package com.briverex.library.frame.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briverex.library.util.StringHelper;
import com.briverex.library.util.UrlHelper;
import com.briverex.res.R;

public class RemoteImageView extends WisdomImageView {

    /**
     * Read only when a request is built, so changing it does not affect an image already loaded;
     * the one-argument constructor leaves it false because it reads no attributes.
     */
    private boolean mRound = false;

    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public RemoteImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public void setUrl(String url) {
        setUrl(url, R.drawable.bg_hd_loading);
    }

    public void setUrl(String url, @DrawableRes int imageResId, @DrawableRes int backgroundResId) {
        // With no URL no request is started; each non-zero resource id is applied as is, image and
        // background separately.
        if (StringHelper.isEmpty(url)) {
            if (imageResId != 0) {
                super.setImageResource(imageResId);
            }
            if (backgroundResId != 0) {
                super.setBackgroundResource(backgroundResId);
            }


        } else {
            // The image resource wins over the background one; the two-argument overload passes 0
            // for the image, so its background id becomes the loading drawable.
            int loadId;
            if (imageResId != 0) {
                loadId = imageResId;
            } else {
                loadId = backgroundResId;
            }

            RequestOptions requestOptions = new RequestOptions();
            if (mRound) {
                requestOptions.circleCrop();
            } else {
                requestOptions.fitCenter();
            }
            requestOptions.error(this.getResources().getDrawable(loadId));
            requestOptions.fallback(this.getResources().getDrawable(loadId));
            requestOptions.placeholder(this.getResources().getDrawable(loadId));

            Glide.with(this)
                    .load(url)
                    .apply(requestOptions)
                    .into(this);
        }
    }

    public void setUrl(String url, @DrawableRes int backgroundId) {
        setUrl(url, 0, backgroundId);
    }

    private void initAttrs(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext()
                    .obtainStyledAttributes(attrs, com.briverex.library.frame.R.styleable.ScaleImageView);
            mRound = typedArray.getBoolean(com.briverex.library.frame.R.styleable.ScaleImageView_round, false);
            typedArray.recycle();
        }
    }

    public void setRound(boolean round) {
        mRound = round;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        if (uri != null && UrlHelper.isHttp(uri.toString())) {
            this.setUrl(uri.toString(), com.briverex.library.frame.R.drawable.bg_hd_loading);
        } else {
            super.setImageURI(uri);
        }
    }
}

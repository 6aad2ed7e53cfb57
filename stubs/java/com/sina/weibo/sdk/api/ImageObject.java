// Stand-in for the Sina Weibo SDK's ImageObject, which no registry serves: the image part of a
// share, holding the bitmap this app sets.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    private Bitmap mBitmap;

    public void setImageObject(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}

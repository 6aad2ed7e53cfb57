package com.briverex.library.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.briverex.library.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Bitmap conversions.
 */
public class BitmapHelper {

    /**
     * PNG bytes of the bitmap. With needRecycle the bitmap is recycled afterwards and must not be
     * used again.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            LogHelper.printThrowable(e, null);
        }
        return result;
    }

    /**
     * Decodes the image file subsampled to about the target size, then crops it to exactly width
     * x height. Returns null when the file cannot be decoded.
     */
    public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the bounds.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int beWidth = options.outWidth / width;
        int beHeight = options.outHeight / height;
        // The smaller ratio keeps the decoded image at least as large as the target on one side.
        int be = Math.min(beWidth, beHeight);
        options.inSampleSize = be <= 0 ? 1 : be;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Bitmap of a drawable or mipmap resource. Non-bitmap drawables (vectors, shapes) are drawn at
     * their intrinsic size.
     */
    public static Bitmap getResBitmap(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(BaseApplication.getApplication(), resId);
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}

/*
 * Sets an image resource on an ImageView, or detaches its current drawable and passes it to
 * ImageHelper for recycling.
 */
package com.briverex.library.viewutil;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.briverex.library.android.ImageHelper;

/**
 * 图片帮助类
 */
public class ImageViewHelper {
	/**
	 * 给图片控件设置图片资源，resId为-1时不做处理
	 * 
	 * @param imageView
	 *            图片控件
	 * @param defaultResourceId
	 *            默认值，一个存在的resId
	 */
	public static void setResourceValue(ImageView imageView,
			int defaultResourceId) {
		// -1 serves as a "no image" value and leaves the current image in place.
		if (defaultResourceId != -1) {
			imageView.setImageResource(defaultResourceId);
		}
	}

    /**
     * 图片回收
     * @param view
     */
	public static void recycleImageView(ImageView view) {
		try {
			// The drawable is read before the view is cleared; any exception, including one from a
			// null view, is swallowed.
			Drawable d = view.getDrawable();
			view.setImageBitmap(null);
			ImageHelper.recycleDrawable(d);
		} catch (Exception e) {
		}
	}
}

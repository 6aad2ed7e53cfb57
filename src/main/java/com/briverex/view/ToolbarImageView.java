/*
 * A toolbar icon holder whose single ImageView is set from code through setImageRes. No XML
 * attributes are read, so initView is empty.
 */
package com.briverex.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import com.briverex.R;
import com.briverex.library.frame.view.BaseCustomViewHelper;

public class ToolbarImageView extends BaseCustomViewHelper {

    @BindView(R.id.imageViewIcon)
    ImageView mImageView;

    public ToolbarImageView(@NonNull Context context) {
        super(context);
    }

    public ToolbarImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_toolbar_imageview;
    }

    @Override
    protected void initView(AttributeSet attrs) {

    }

    public void setImageRes(int res) {
        // The resource becomes the view's background, not its image source. It therefore stretches
        // to the view's bounds instead of following the ImageView's scale type.
        mImageView.setBackgroundResource(res);
    }
}

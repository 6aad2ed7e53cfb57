/*
 * A row of icon, title, info text and right arrow, inflated from a layout by BaseCustomViewHelper
 * and configured from XML attributes in initView. IconInfoItem_ViewBinding fills its four view
 * fields, and initView and the setters rely on them being bound. Without XML attributes nothing is
 * changed, and the row shows the layout's defaults.
 */
package com.briverex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.BindView;

import com.briverex.R;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.imageview.WisdomImageView;
import com.briverex.library.viewutil.TextViewHelper;

public class IconInfoItem extends BaseCustomViewHelper {

    @BindView(R.id.textViewTitle)
    WisdomTextView mTextViewTitle;
    @BindView(R.id.imageViewIcon)
    WisdomImageView mImageViewIcon;
    @BindView(R.id.textViewInfo)
    WisdomTextView mTextViewMoreInfo;
    @BindView(R.id.imageViewRight)
    WisdomImageView mImageRightArrow;

    public IconInfoItem(@NonNull Context context) {
        super(context);
    }

    public IconInfoItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IconInfoItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_icon_info_item;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by index within the IconTipInfo styleable: 0 icon, 1 title, 2
            // info, 3 arrow flag. Reordering that styleable changes what each index means.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.IconTipInfo);
            int icon = typedArray.getResourceId(0, 0);
            // getResourceId returns the default 0 when no icon is set, and that hides the icon
            // view rather than leaving it empty.
            if (icon > 0) {
                mImageViewIcon.setImageResource(icon);
            } else {
                ViewHelper.goneView(mImageViewIcon);
            }

            String title = typedArray.getString(1);
            TextViewHelper.setValue(mTextViewTitle, title);
            String info = typedArray.getString(2);
            TextViewHelper.setValue(mTextViewMoreInfo, info);

            // The arrow shows by default; only an explicit false hides it.
            boolean showRightArrow = typedArray.getBoolean(3, true);
            if (!showRightArrow) {
                ViewHelper.goneView(mImageRightArrow);
            }
            // Recycling returns the TypedArray to the framework, so it must be the last use of
            // typedArray.
            typedArray.recycle();
        }
    }


    /**
     * Replaces the info text and restyles it with white_ffffff text on the shape_round_ff0000
     * background.
     */
    public void setTextRight(String textStr){
        mTextViewMoreInfo.setText(textStr);
        mTextViewMoreInfo.setTextColor(getResources().getColor(R.color.white_ffffff));
        mTextViewMoreInfo.setBackgroundResource(R.drawable.shape_round_ff0000);
    }

    public void goneMoreInfo(){
        ViewHelper.goneView(mTextViewMoreInfo);
    }
}

/*
 * A row like IconInfoItem with an added divider line; it reads the same IconTipInfo attributes
 * plus a fifth flag for the line. IconTipInfoItem_ViewBinding fills the five view fields before
 * they are used. The setters write the info text or restyle the title, while getText reads the
 * title.
 */
package com.briverex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.briverex.R;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.imageview.WisdomImageView;
import com.briverex.library.viewutil.TextViewHelper;

public class IconTipInfoItem extends BaseCustomViewHelper {

    @BindView(R.id.textViewTitle)
    WisdomTextView mTextViewTitle;
    @BindView(R.id.imageViewIcon)
    WisdomImageView mImageViewIcon;
    @BindView(R.id.textViewInfo)
    WisdomTextView mTextViewMoreInfo;
    @BindView(R.id.imageViewRight)
    WisdomImageView mImageRightArrow;
    @BindView(R.id.viewLine)
    View mLine;

    public IconTipInfoItem(@NonNull Context context) {
        super(context);
    }

    public IconTipInfoItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTipInfoItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_icon_tip_info_item;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        if (attrs != null) {
            // Indices follow the IconTipInfo styleable order: 0 icon, 1 title, 2 info, 3 arrow
            // flag, 4 line flag.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.IconTipInfo);
            int icon = typedArray.getResourceId(0, 0);
            // An unset icon gives 0, so the icon view is hidden.
            if (icon > 0) {
                mImageViewIcon.setImageResource(icon);
            } else {
                ViewHelper.goneView(mImageViewIcon);
            }

            String title = typedArray.getString(1);
            TextViewHelper.setValue(mTextViewTitle, title);
            String info = typedArray.getString(2);
            TextViewHelper.setValue(mTextViewMoreInfo, info);

            boolean showRightArrow = typedArray.getBoolean(3, true);
            if (!showRightArrow) {
                ViewHelper.goneView(mImageRightArrow);
            }
            // The line shows unless the attribute is explicitly false.
            boolean showLine = typedArray.getBoolean(4, true);
            if (!showLine) {
                ViewHelper.goneView(mLine);
            }
            // Recycle last, after all five reads.
            typedArray.recycle();
        }
    }


    /**
     * Writes the info text on the right, not the title.
     */
    public void setText(String setText) {
        mTextViewMoreInfo.setText(setText);
    }

    /**
     * Reads the title view, which setTextTitle and setHintText change, not the text set by
     * setText. A title showing only its hint gives an empty string.
     */
    public String getText() {
        return mTextViewTitle.getText().toString();
    }

    public void setTextTitle(String setText) {
        mTextViewTitle.setText(setText);
        // Setting a title also switches its color to gray_c0c0c0, so later titles keep that color.
        mTextViewTitle.setTextColor(getResources().getColor(R.color.gray_c0c0c0));
    }

    public void setHintText(String hint){
        mTextViewTitle.setHint(hint);
    }

    public void setSize(int size){
        // TextView.setTextSize(float) reads the value in sp, so 14 means 14sp.
        mTextViewTitle.setTextSize(size);
    }
}

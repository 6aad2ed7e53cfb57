/*
 * A selectable payment row with an icon, a title and a check box. The icon and title come from the
 * PayType XML attributes, and callers set the checked state through IRadioButton. The three views
 * are bound fields that initView reads, so they must already be bound when it runs. setCheck only
 * passes the state to the check box and leaves any group logic to the caller.
 */
package com.briverex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briverex.R;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.radiogroup.IRadioButton;
import com.briverex.library.viewutil.TextViewHelper;

public class PayViewItem extends BaseCustomViewHelper implements IRadioButton {

    @BindView(R.id.imageViewIcon)
    ImageView mIcon;
    @BindView(R.id.textViewTitle)
    TextView mTitle;
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;

    public PayViewItem(@NonNull Context context) {
        super(context);
    }

    public PayViewItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PayViewItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pay_type;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PayType);
            // Index 2 of PayType holds the icon. The default of 0 means the attribute is absent,
            // so the resourceId > 0 check keeps the layout's own image when it is unset.
            int resourceId = mTypedArray.getResourceId(2, 0);
            if (resourceId > 0) {
                mIcon.setImageResource(resourceId);
            }
            // Index 0 is the title. It is passed to TextViewHelper even when the attribute is
            // missing and title is null.
            String title = mTypedArray.getString(0);
            TextViewHelper.setValue(mTitle, title);
            // Recycling returns the TypedArray to the shared pool, so it must come after the last
            // read.
            mTypedArray.recycle();
        }
    }

    @Override
    public void setCheck(boolean isChecked) {
            mCheckBox.setChecked(isChecked);
    }

}

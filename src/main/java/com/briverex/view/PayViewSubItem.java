/*
 * A payment row like PayViewItem with an added subtitle. It uses its own layout, which must also
 * contain the parent's icon, title and check box views. initView lets the parent fill the icon and
 * title first, then reads the subtitle from the same PayType attributes.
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
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.viewutil.TextViewHelper;

public class PayViewSubItem extends PayViewItem {

    @BindView(R.id.textViewSubTitle)
    WisdomTextView mSubTitle;

    public PayViewSubItem(@NonNull Context context) {
        super(context);
    }

    public PayViewSubItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PayViewSubItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pay_sub_type;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        // The parent's reads run first. Its bound fields come from this class's layout, so that
        // layout must supply their ids.
        super.initView(attrs);
        if (attrs != null) {
            TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PayType);
            // Index 1 of PayType is the subtitle. A second TypedArray is obtained because the
            // parent already recycled its own.
            String subTitle = mTypedArray.getString(1);
            TextViewHelper.setValue(mSubTitle, subTitle);
            mTypedArray.recycle();
        }
    }
}

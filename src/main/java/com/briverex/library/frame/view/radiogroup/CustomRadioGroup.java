package com.briverex.library.frame.view.radiogroup;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A LinearLayout in which at most one IRadioButton child is checked. Tapping a child selects
 * it; children that are not IRadioButton are ordinary views.
 */
public class CustomRadioGroup extends LinearLayout {

    private int mSelectId = View.NO_ID;

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof IRadioButton) {
            child.setOnClickListener(v -> setSelectId(v.getId()));
        }
    }

    /**
     * Checks the child with this id and unchecks all other IRadioButton children.
     */
    public void setSelectId(@IdRes int id) {
        mSelectId = id;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IRadioButton) {
                ((IRadioButton) child).setCheck(child.getId() == id);
            }
        }
    }

    /**
     * Id of the checked child, or View.NO_ID before any selection.
     */
    public int getSelectId() {
        return mSelectId;
    }
}

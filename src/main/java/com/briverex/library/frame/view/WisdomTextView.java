/*
 * AppCompatTextView subclass that adds no behavior of its own. Its constructors pass straight
 * through, and DialogHelper's text tip casts its textViewTip view to this type.
 */
package com.briverex.library.frame.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 统一TextView
 */
public class WisdomTextView extends AppCompatTextView {
    public WisdomTextView(Context context) {
        super(context);
    }

    public WisdomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WisdomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

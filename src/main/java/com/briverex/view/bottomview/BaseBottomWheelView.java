/*
 * Base for bottom pickers that have two side-by-side wheels, a title and OK/Cancel buttons.
 * initView runs the subclass's initData hook and then gives the wheels a two-to-one width split.
 * Subclasses call setSingle to widen the left wheel to the full screen and hide the right one.
 * Button handling is left to the caller through setClick, and onDestroyView releases the bindings.
 */
package com.briverex.view.bottomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.briverex.R;
import com.briverex.library.android.ScreenHelper;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.WheelView;
import com.briverex.library.frame.view.WisdomTextView;

public abstract class BaseBottomWheelView extends BaseCustomViewHelper {

    @BindView(R.id.wheelViewLeft)
    protected WheelView mWheelViewLeft;

    @BindView(R.id.wheelViewRight)
    protected WheelView mWheelViewRight;

    @BindView(R.id.textViewCancel)
    protected WisdomTextView mCancel;

    @BindView(R.id.textViewOk)
    protected WisdomTextView mOk;

    @BindView(R.id.textViewTitle)
    protected WisdomTextView mTitle;

    /**
     * Subclass hook run at the start of initView, before the wheel offsets and widths are set.
     */
    abstract void initData();

    protected void setTitle(int title){
        mTitle.setText(title);
    }

    protected void setTitle(String title){
        mTitle.setText(title);
    }

    public BaseBottomWheelView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bottom_pick;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        initData();
        setCustomDetached();
        // Both wheels get the same offset.
        mWheelViewLeft.setOffset(2);
        mWheelViewRight.setOffset(2);
        // One third of the screen width, rounded down. On a 1080 px screen sc is 360, so the left
        // wheel gets 720 and the right gets 360. On a 1081 px screen the widths still sum to 1080.
        int sc = ScreenHelper.getScreenWidth(getContext()) / 3;
        mWheelViewLeft.getLayoutParams().width = sc * 2;
        mWheelViewRight.getLayoutParams().width = sc;
    }

    /**
     * Replaces any listeners the buttons already had; passing null clears one.
     */
    public void setClick(View.OnClickListener okClick, View.OnClickListener onCancelClick) {
        mCancel.setOnClickListener(onCancelClick);
        mOk.setOnClickListener(okClick);
    }

    /**
     * Releases the bindings; the bound fields should not be used afterwards.
     */
    public void onDestroyView(){
        unBinder();
    }

    /**
     * Call this after initView, because initView sets the split widths and would overwrite this
     * one.
     */
    protected void setSingle(){
        mWheelViewLeft.getLayoutParams().width = ScreenHelper.getScreenWidth(getContext());
        ViewHelper.goneView(mWheelViewRight);
    }
}

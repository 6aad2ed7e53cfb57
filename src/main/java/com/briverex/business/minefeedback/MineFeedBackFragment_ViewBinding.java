/*
 * Binds the fragment's view fields to the inflated layout and routes clicks on three of those
 * views to the fragment's handler methods, then undoes all of it in unbind. The constructor looks
 * up each view by id and fails if it is missing or of the wrong type. It keeps the clickable views
 * so unbind can remove their listeners. unbind may run only once, and a second call throws.
 */
package com.briverex.business.minefeedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.view.InputCountView;

public class MineFeedBackFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark that the bindings are
     * already cleared.
     */
    private MineFeedBackFragment target;

    /**
     * These three views are stored only so unbind can remove the click listeners from the same
     * objects.
     */
    private View view2131755248;
    private View view2131755252;
    private View view2131755253;

    @UiThread
    public MineFeedBackFragment_ViewBinding(final MineFeedBackFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and is used in the error raised when
        // the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.relativeLayoutFeedType, "field 'mRelativeLayoutFeedType' and method 'showSelectTypeClick'");
        // The cast checks that the found view really is a RelativeLayout before it is assigned.
        target.mRelativeLayoutFeedType = Utils.castView(view, R.id.relativeLayoutFeedType, "field 'mRelativeLayoutFeedType'", RelativeLayout.class);
        view2131755248 = view;
        // The debouncing listener drops rapid repeated clicks before calling the fragment's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSelectTypeClick();
            }
        });
        // These two views have no click handler, so a single lookup-and-cast call is enough.
        target.mFeedTypeText = Utils.findRequiredViewAsType(source, R.id.feedTypeText, "field 'mFeedTypeText'", WisdomTextView.class);
        target.mInputCount = Utils.findRequiredViewAsType(source, R.id.inputCount, "field 'mInputCount'", InputCountView.class);
        view = Utils.findRequiredView(source, R.id.feedBackChooseImg, "field 'mFeedBackChooseImg' and method 'chooseImgClick'");
        target.mFeedBackChooseImg = Utils.castView(view, R.id.feedBackChooseImg, "field 'mFeedBackChooseImg'", ImageView.class);
        view2131755252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseImgClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.feedBackDeleteImg, "field 'mFeedBackDeleteImg' and method 'deleteImgClick'");
        target.mFeedBackDeleteImg = Utils.castView(view, R.id.feedBackDeleteImg, "field 'mFeedBackDeleteImg'", ImageView.class);
        view2131755253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteImgClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFeedBackFragment target = this.target;
        // This check makes a second unbind throw instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call hits the check above.
        this.target = null;

        target.mRelativeLayoutFeedType = null;
        target.mFeedTypeText = null;
        target.mInputCount = null;
        target.mFeedBackChooseImg = null;
        target.mFeedBackDeleteImg = null;

        // Removing the listeners stops the kept views from referencing the fragment through the
        // anonymous listeners that captured it.
        view2131755248.setOnClickListener(null);
        view2131755248 = null;
        view2131755252.setOnClickListener(null);
        view2131755252 = null;
        view2131755253.setOnClickListener(null);
        view2131755253 = null;
    }
}

/*
 * Binds LoadTipView's image, text and layout fields by id and routes clicks on the layout to
 * layoutClick. ButterKnife.bind(target, source) in the base view creates it through the
 * two-argument constructor. unbind sets the fields back to null and removes the click listener.
 * The one-argument form looks the views up in the target itself.
 */
package com.briverex.library.frame.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.library.frame.R;

public class LoadTipView_ViewBinding implements Unbinder {
    private LoadTipView target;

    private View layoutView;

    @UiThread
    public LoadTipView_ViewBinding(LoadTipView target) {
        this(target, target);
    }

    @UiThread
    public LoadTipView_ViewBinding(LoadTipView target, View source) {
        this.target = target;
        View view;
        target.mTipImage = Utils.findRequiredViewAsType(source, R.id.tipImage, "field 'mTipImage'", ImageView.class);
        target.mTipTextView = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'mTipTextView'", TextView.class);
        // One lookup serves both the mLayout field and the click handler.
        view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'layoutClick'");
        target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
        layoutView = view;
        // DebouncingOnClickListener ignores repeat clicks that come in before the current one has
        // finished being handled, so a double tap reloads once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadTipView target = this.target;
        // A second unbind throws because target is already null. BaseCustomViewHelper sets its
        // unbinder to null after unbinding, so it does not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipImage = null;
        target.mTipTextView = null;
        target.mLayout = null;

        // Removing the listener drops the last reference this listener holds to the view.
        layoutView.setOnClickListener(null);
        layoutView = null;
    }
}

/*
 * Connects the fragment's two IconInfoItem fields to views in the inflated layout and routes their
 * clicks to the fragment's click methods, then undoes all of it in unbind. Each view is looked up
 * as required, so a layout missing either id fails at bind time with the quoted field and method
 * named in the message. The two View fields keep the clicked views so unbind can detach their
 * listeners after the fragment's fields are cleared.
 */
package com.briverex.business.appinvitemanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.view.IconInfoItem;

public class InviteAllowFragment_ViewBinding implements Unbinder {
    private InviteAllowFragment target;

    private View viewInviteVisitor;
    private View viewInviteShortTime;

    @UiThread
    public InviteAllowFragment_ViewBinding(final InviteAllowFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iconInfoInviteVisitor, "field 'mIconInfoInviteVisitor' and method 'inviteVisitorClick'");
        target.mIconInfoInviteVisitor = Utils.castView(view, R.id.iconInfoInviteVisitor, "field 'mIconInfoInviteVisitor'", IconInfoItem.class);
        viewInviteVisitor = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap opens the screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inviteVisitorClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iconInfoInviteShortTime, "field 'mIconInfoInviteShortTime' and method 'inviteShortTimeClick'");
        target.mIconInfoInviteShortTime = Utils.castView(view, R.id.iconInfoInviteShortTime, "field 'mIconInfoInviteShortTime'", IconInfoItem.class);
        viewInviteShortTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inviteShortTimeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteAllowFragment target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconInfoInviteVisitor = null;
        target.mIconInfoInviteShortTime = null;

        viewInviteVisitor.setOnClickListener(null);
        viewInviteVisitor = null;
        viewInviteShortTime.setOnClickListener(null);
        viewInviteShortTime = null;
    }
}

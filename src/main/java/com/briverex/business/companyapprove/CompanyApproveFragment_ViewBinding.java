/*
 * Binds CompanyApproveFragment's join button. The constructor finds progressButtonComJoin in the
 * given root view and attaches a debouncing click listener that calls btnComClick. unbind detaches
 * that listener and drops both references.
 */
package com.briverex.business.companyapprove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;

public class CompanyApproveFragment_ViewBinding implements Unbinder {
    private CompanyApproveFragment target;

    private View buttonComJoinView;

    @UiThread
    public CompanyApproveFragment_ViewBinding(final CompanyApproveFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the layout lacks this id; the string names the bound method
        // for that error.
        view = Utils.findRequiredView(source, R.id.progressButtonComJoin, "method 'btnComClick'");
        buttonComJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnComClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared on the first unbind, so a second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        buttonComJoinView.setOnClickListener(null);
        buttonComJoinView = null;
    }
}

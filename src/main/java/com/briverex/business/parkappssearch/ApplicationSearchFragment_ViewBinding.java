/*
 * Looks up the fragment's flow layout in the inflated view by id, and unbind clears that
 * reference. unbind works once: a second call throws because the target is already null.
 */
package com.briverex.business.parkappssearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.FlowLayout;

public class ApplicationSearchFragment_ViewBinding implements Unbinder {
    private ApplicationSearchFragment target;

    @UiThread
    public ApplicationSearchFragment_ViewBinding(ApplicationSearchFragment target, View source) {
        this.target = target;

        // Throws if the view has no child with this id or the child is not a FlowLayout.
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplicationSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowLayout = null;
    }
}

/*
 * Binds InviteResultFragment's four text views and its share control's click handler from the
 * inflated layout, and clears them in unbind. The share control gets a debouncing listener that
 * calls the fragment's onClick, and the view is kept in a field so unbind can remove that
 * listener.
 */
package com.briverex.business.appsinviteResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;

public class InviteResultFragment_ViewBinding implements Unbinder {
  private InviteResultFragment target;

  private View view2131755271;

  @UiThread
  public InviteResultFragment_ViewBinding(final InviteResultFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type.
    target.mNameInfo = Utils.findRequiredViewAsType(source, R.id.textViewSuccessName, "field 'mNameInfo'", WisdomTextView.class);
    target.mSuccessName = Utils.findRequiredViewAsType(source, R.id.inviteSuccessTitleName, "field 'mSuccessName'", WisdomTextView.class);
    target.mSuccessPhone = Utils.findRequiredViewAsType(source, R.id.inviteSuccessTitlePhone, "field 'mSuccessPhone'", WisdomTextView.class);
    target.mSuccessTime = Utils.findRequiredViewAsType(source, R.id.inviteSuccessTitleTime, "field 'mSuccessTime'", WisdomTextView.class);
    view = Utils.findRequiredView(source, R.id.textViewShare, "method 'onClick'");
    view2131755271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteResultFragment target = this.target;
    // unbind may run only once; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameInfo = null;
    target.mSuccessName = null;
    target.mSuccessPhone = null;
    target.mSuccessTime = null;

    view2131755271.setOnClickListener(null);
    view2131755271 = null;
  }
}

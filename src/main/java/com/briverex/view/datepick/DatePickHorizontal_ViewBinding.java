/*
 * Fills DatePickHorizontal's two view fields by looking up their ids under a source view, and
 * clears them again on unbind.
 */
package com.briverex.view.datepick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;

public class DatePickHorizontal_ViewBinding implements Unbinder {
  private DatePickHorizontal target;

  @UiThread
  public DatePickHorizontal_ViewBinding(DatePickHorizontal target) {
    // With no separate source, the ids are searched for inside the target view itself.
    this(target, target);
  }

  @UiThread
  public DatePickHorizontal_ViewBinding(DatePickHorizontal target, View source) {
    this.target = target;

    // These lookups are required: a missing view fails here rather than leaving the field null.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.dayRecyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mTextViewMonth = Utils.findRequiredViewAsType(source, R.id.textViewMonth, "field 'mTextViewMonth'", WisdomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickHorizontal target = this.target;
    // A second unbind finds target null and throws, so unbinding can happen at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mTextViewMonth = null;
  }
}

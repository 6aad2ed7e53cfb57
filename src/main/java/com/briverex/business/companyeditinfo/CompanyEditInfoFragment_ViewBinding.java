/*
 * Connects CompanyEditInfoFragment's annotated fields and click methods to the views of its
 * layout, and undoes that connection. The constructor finds every required view in the given
 * source view, casts it to the field's type and assigns it to the fragment. The three clickable
 * views also get listeners that call comParkNameClick, comNameClick and comCheckSureClick. Those
 * three views are kept in private fields so that unbind can remove their listeners after clearing
 * the fragment's fields.
 */
package com.briverex.business.companyeditinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;

public class CompanyEditInfoFragment_ViewBinding implements Unbinder {
  private CompanyEditInfoFragment target;

  private View view2131755229;

  private View view2131755231;

  private View view2131755243;

  @UiThread
  public CompanyEditInfoFragment_ViewBinding(final CompanyEditInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description string is the text of the exception thrown when the id is absent or the view
    // has another type, naming the field and method that depend on it.
    view = Utils.findRequiredView(source, R.id.relativeLayoutParkName, "field 'mRelativeLayoutParkName' and method 'comParkNameClick'");
    target.mRelativeLayoutParkName = Utils.castView(view, R.id.relativeLayoutParkName, "field 'mRelativeLayoutParkName'", RelativeLayout.class);
    view2131755229 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap on a row does
    // not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comParkNameClick();
      }
    });
    target.mTextViewComParkName = Utils.findRequiredViewAsType(source, R.id.textViewComParkName, "field 'mTextViewComParkName'", WisdomTextView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutCompanyName, "field 'mRelativeLayoutCompanyName' and method 'comNameClick'");
    target.mRelativeLayoutCompanyName = Utils.castView(view, R.id.relativeLayoutCompanyName, "field 'mRelativeLayoutCompanyName'", RelativeLayout.class);
    view2131755231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comNameClick();
      }
    });
    target.mWisdomTextViewCompanyName = Utils.findRequiredViewAsType(source, R.id.textViewCompanyName, "field 'mWisdomTextViewCompanyName'", WisdomTextView.class);
    target.mEditTextComName = Utils.findRequiredViewAsType(source, R.id.editTextComName, "field 'mEditTextComName'", EditText.class);
    target.mTextVieweComPhone = Utils.findRequiredViewAsType(source, R.id.textVieweComPhone, "field 'mTextVieweComPhone'", WisdomTextView.class);
    target.mTditTextComDepart = Utils.findRequiredViewAsType(source, R.id.editTextComDepart, "field 'mTditTextComDepart'", EditText.class);
    target.mEditTextComEmail = Utils.findRequiredViewAsType(source, R.id.editTextComEmail, "field 'mEditTextComEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.progressButtonComApplyCheck, "field 'mProgressButtonComApplyCheck' and method 'comCheckSureClick'");
    target.mProgressButtonComApplyCheck = Utils.castView(view, R.id.progressButtonComApplyCheck, "field 'mProgressButtonComApplyCheck'", ProgressButton.class);
    view2131755243 = view;
    // On the submit button the same debouncing keeps one quick double tap from sending two join
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comCheckSureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyEditInfoFragment target = this.target;
    // Clearing target first makes a second call fail here instead of running on already nulled
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds the layout's views after unbinding.
    target.mRelativeLayoutParkName = null;
    target.mTextViewComParkName = null;
    target.mRelativeLayoutCompanyName = null;
    target.mWisdomTextViewCompanyName = null;
    target.mEditTextComName = null;
    target.mTextVieweComPhone = null;
    target.mTditTextComDepart = null;
    target.mEditTextComEmail = null;
    target.mProgressButtonComApplyCheck = null;

    // Listeners are removed as well, since each anonymous listener holds the fragment and would
    // otherwise keep it reachable from the views.
    view2131755229.setOnClickListener(null);
    view2131755229 = null;
    view2131755231.setOnClickListener(null);
    view2131755231 = null;
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
  }
}

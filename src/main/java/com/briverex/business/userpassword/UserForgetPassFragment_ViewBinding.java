/*
 * Connects UserForgetPassFragment's fields to views in its inflated layout. Clicks on the code
 * button, the progress button and the toggle are all sent to the fragment's viewClicked. The
 * constructor does the binding; unbind reverses it exactly once. Each clickable view is also kept
 * in a field here so unbind can remove its listener.
 */
package com.briverex.business.userpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;

public class UserForgetPassFragment_ViewBinding implements Unbinder {

    private UserForgetPassFragment target;

    private View forgetCodeBtnView;

    @UiThread
    public UserForgetPassFragment_ViewBinding(final UserForgetPassFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, so a layout change fails at bind time rather than later.
        target.mForgetTel = Utils.findRequiredViewAsType(source, R.id.forgetTel, "field 'mForgetTel'", EditText.class);
        target.mForgetPass = Utils.findRequiredViewAsType(source, R.id.forgetPass, "field 'mForgetPass'", EditText.class);
        target.mForgetCode = Utils.findRequiredViewAsType(source, R.id.forgetCode, "field 'mForgetCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.forgetCodeBtn, "field 'mForgetCodeBtn' and method 'viewClicked'");
        target.mForgetCodeBtn =
                Utils.castView(view, R.id.forgetCodeBtn, "field 'mForgetCodeBtn'", WisdomTextView.class);
        forgetCodeBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not send the code request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.viewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.progressButton, "field 'mButton' and method 'viewClicked'");
        target.mButton =
                Utils.castView(view, R.id.progressButton, "field 'mButton'", ProgressButton.class);
        // This view is stored so unbind can detach its listener; the field is declared near the
        // end of the class.
        progressButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.viewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.forgetTog, "field 'mLoginTog' and method 'viewClicked'");
        target.mLoginTog =
                Utils.castView(view, R.id.forgetTog, "field 'mLoginTog'", CheckBox.class);
        forgetTogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.viewClicked(v);
            }
        });

    }



    @Override
    @CallSuper public void unbind() {
        UserForgetPassFragment target = this.target;
        // A second unbind finds target already null and throws, so the caller must unbind only
        // once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mForgetTel = null;
        target.mForgetPass = null;
        target.mForgetCode = null;
        target.mForgetCodeBtn = null;
        target.mButton = null;
        target.mLoginTog = null;


        // Removing the listener drops the anonymous class that captures target, so the view no
        // longer holds a reference to the fragment.
        forgetCodeBtnView.setOnClickListener(null);
        forgetCodeBtnView = null;

        progressButtonView.setOnClickListener(null);
        progressButtonView = null;

        forgetTogView.setOnClickListener(null);
        forgetTogView = null;

    }


    private View progressButtonView;
    private View forgetTogView;




}

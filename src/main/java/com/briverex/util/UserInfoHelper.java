/*
 * Validates login and registration input and styles the TextView used to request a code. For the
 * first rule that fails it shows one short toast and returns false. registerPattern runs
 * LoginPattern, which runs registerCodePattern, so the phone is checked first, then the password,
 * then the code.
 */
package com.briverex.util;

import android.widget.TextView;

import com.briverex.R;
import com.briverex.library.BaseApplication;
import com.briverex.library.util.PatternHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ToastHelper;

public class UserInfoHelper {
    public static boolean LoginPattern(String tel, String pass){
        if (registerCodePattern(tel)){
            if (!PatternHelper.isPassWord(pass)){
                ToastHelper.getInstance().showShortToast(R.string.notPass);
            }else {
                // Runs only after PatternHelper accepts the password; a 5-character password still
                // fails here with passNotCount.
                if (pass.length() < 6) {
                    ToastHelper.getInstance().showShortToast(BaseApplication.getApplication().getString(R.string.passNotCount));
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean registerPattern(String tel, String code, String pass){

        if (LoginPattern(tel, pass)){
            // The || short-circuits, so length is read only when isEmpty is false. A 6-character
            // code such as 123456 passes.
            if (StringHelper.isEmpty(code)||code.length()<6){
                ToastHelper.getInstance().showShortToast(R.string.codeNotNull);
            }else {
                return true;
            }
        }
        return false;
    }
    public static boolean registerCodePattern(String tel){
        if (StringHelper.isEmpty(tel)){
            ToastHelper.getInstance().showShortToast(R.string.telNull);
        }else if (!tel.startsWith("1")||tel.length()!=11){
            ToastHelper.getInstance().showShortToast(R.string.notTel);
        }else {
            return true;
        }
        return false;
    }

    public static void setCode(long time, TextView textView) {
        textView.setText(BaseApplication.getApplication().getResources().getString(R.string.residue, time));
    }

    /**
     * Disables the view and sets its text to the black_666666 color; resetCodeView undoes both and
     * restores the label.
     */
    public static void setEnableCode(TextView textView) {
        textView.setEnabled(false);
        textView.setTextColor(BaseApplication.getApplication().getResources().getColor(R.color.black_666666));
    }

    public static void resetCodeView(TextView textView) {
        textView.setEnabled(true);
        textView.setTextColor(BaseApplication.getApplication().getResources().getColor(R.color.colorAccent));
        textView.setText(R.string.getAuthCode);
    }
}

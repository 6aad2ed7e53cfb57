package com.briverex.library.viewutil;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.briverex.library.android.ViewHelper;

/**
 * Input behaviour for the login and register fields.
 */
public class EditTextHelper {

    /**
     * Password fields: whitespace typed or pasted is removed at once.
     */
    public static void setEditTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                        // Deleting re-enters this method, which may shorten the text further.
                        s.delete(i, i + 1);
                    }
                }
            }
        });
    }

    /**
     * User name fields: the delete icon is shown while the field has text and gone while it is
     * empty. The starting state is left to the caller.
     */
    public static void setUserEditTextChangeListener(EditText editText, ImageView deleteView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ViewHelper.showView(deleteView);
                } else {
                    ViewHelper.goneView(deleteView);
                }
            }
        });
    }

    /**
     * isShow true shows the password as plain text, false masks it. The cursor moves to the end.
     */
    public static void setIsPass(boolean isShow, EditText editText) {
        if (isShow) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(editText.getText().length());
    }
}

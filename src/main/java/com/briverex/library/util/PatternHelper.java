package com.briverex.library.util;

import android.util.Patterns;

/**
 * Format checks for user input.
 */
public class PatternHelper {

    /**
     * Visible ASCII characters only: letters, digits and symbols, no spaces or other scripts. The
     * length is not checked here; UserInfoHelper checks it separately.
     */
    private static final String PASSWORD = "^[\\x21-\\x7E]+$";

    public static boolean isEmail(String email) {
        return StringHelper.isNotEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isPassWord(String password) {
        return StringHelper.isNotEmpty(password) && password.matches(PASSWORD);
    }
}

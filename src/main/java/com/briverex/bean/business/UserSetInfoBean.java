package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * Answer of the user edit: the result flag and the user as now stored. The app only checks the
 * notify code.
 */
public class UserSetInfoBean {
    @Expose
    boolean succeed;
    @Expose
    UserBean user;
}

/*
 * Wraps a single UserBean read from the JSON user key; the accessors only read and write that
 * field.
 */
package com.briverex.bean.request;

import com.google.gson.annotations.Expose;
import com.briverex.bean.business.UserBean;

public class UserBeanRequest {

    @Expose
    UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}

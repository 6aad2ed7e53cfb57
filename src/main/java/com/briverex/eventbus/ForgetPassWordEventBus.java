/*
 * Holds one password string, taken in the constructor and exposed through a plain getter and
 * setter.
 */
package com.briverex.eventbus;

public class ForgetPassWordEventBus {

    String password;
    public ForgetPassWordEventBus(String psd) {
        password = psd;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

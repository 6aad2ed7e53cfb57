package com.briverex.eventbus;

/**
 * Login state change. showRefresh asks the mine page to show its refresh spinner while it reloads
 * the user, and register marks a login that follows a new registration.
 */
public class LoginEventBus {
    boolean login;
    boolean showRefresh = true;
    boolean register;

    public LoginEventBus(boolean login) {
        this.login = login;
    }

    public LoginEventBus(boolean login, boolean showRefresh) {
        this.login = login;
        this.showRefresh = showRefresh;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isShowRefresh() {
        return showRefresh;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }
}

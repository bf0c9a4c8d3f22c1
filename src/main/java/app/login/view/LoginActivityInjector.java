package app.login.view;

import app.location.permission.SecurityPresenter;

/**
 * Sets the injected fields of LoginActivity (the login screen).
 */
public final class LoginActivityInjector {
    public static void setSecurityPresenter(LoginActivity instance, SecurityPresenter mLoginPresenter) {
        instance.mLoginPresenter = mLoginPresenter;
    }
}

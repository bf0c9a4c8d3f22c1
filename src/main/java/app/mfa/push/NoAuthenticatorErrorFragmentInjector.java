package app.mfa.push;

import app.mfa2.AuthenticatorSetupBasePresenter;

/**
 * Sets the injected fields of NoAuthenticatorErrorBaseFragment (the no-authenticator screen).
 */
public final class NoAuthenticatorErrorFragmentInjector {
    public static void injectPresenter(NoAuthenticatorErrorBaseFragment instance, AuthenticatorSetupBasePresenter presenter) {
        instance.presenter = presenter;
    }
}

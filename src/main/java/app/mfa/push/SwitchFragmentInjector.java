package app.mfa.push;

import app.mfa2.MfaMethodPresenter;

/**
 * Sets the injected fields of MfaMethodsFragment (the method selection screen).
 */
public final class SwitchFragmentInjector {
    public static void injectPresenter(MfaMethodsFragment instance, MfaMethodPresenter presenter) {
        instance.presenter = presenter;
    }
}

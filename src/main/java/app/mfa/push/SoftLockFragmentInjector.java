package app.mfa.push;

import app.mfa2.MfaBasePresenter;

/**
 * Sets the injected fields of SoftLockFragment (the soft-lock wait screen).
 */
public final class SoftLockFragmentInjector {
    public static void injectPresenter(SoftLockFragment instance, MfaBasePresenter presenter) {
        instance.presenter = presenter;
    }
}

package app.password.ui;

import app.onboarding2.DisclaimerPresenter;

/**
 * Sets the injected fields of PasswordBaseFragment (the password step screens).
 */
public final class RecoverFragmentInjector {
    public static void setPresenter(PasswordBaseFragment instance, DisclaimerPresenter presenter) {
        instance.presenter = presenter;
    }
}

package app.password.ui;

import app.onboarding2.RecoverPasswordPresenterBase;

/**
 * Sets the injected fields of SmsCodeFragment (the SMS code step).
 */
public final class UnlockMacFragmentInjector {
    public static void setPresenter(SmsCodeFragment instance, RecoverPasswordPresenterBase presenter) {
        instance.presenter = presenter;
    }
}

package app.password.ui;

import app.onboarding2.PickerPresenter;

/**
 * Sets the injected fields of BasePhoneNumberFragment (the phone number step).
 */
public final class MfaFragmentInjector {
    public static void setPresenter(BasePhoneNumberFragment instance, PickerPresenter presenter) {
        instance.presenter = presenter;
    }
}

package app.password.ui;

import app.onboarding2.PasswordSubmitPresenter;

/**
 * Sets the injected fields of MacEntryFragment (the MAC entry step).
 */
public final class EventPresenterInjector {
    public static void setPresenter(MacEntryFragment instance, PasswordSubmitPresenter presenter) {
        instance.presenter = presenter;
    }
}

/*
 * Assigns the SMS presenter to the SMS dialog fragment's field; the value is stored as given,
 * including null.
 */
package app.twofa.inject;

import au.com.valrevan.twofa.view.fragment.TwoFaAuthSmsDialogFragment;

import twofa.presenter.TwoFaPresenter;

public final class TwoFaAuthSmsDialogInjector {
    public static void injectPresenter(TwoFaAuthSmsDialogFragment instance, TwoFaPresenter presenter) {
        instance.mTwoFaAuthSmsPresenter = presenter;
    }
}

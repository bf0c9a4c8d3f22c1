package app.twofa.inject;

import au.com.valrevan.twofa.view.fragment.TwoFaAuthQaDialogFragment;

import twofa.TwoFaPresenter;

public final class TwoFaAuthQaDialogInjector {
    /**
     * Assigns the presenter field directly, replacing any value already set.
     */
    public static void injectCallback(TwoFaAuthQaDialogFragment instance, TwoFaPresenter callback) {
        instance.mTwoFactorAuthQaPresenter = callback;
    }
}

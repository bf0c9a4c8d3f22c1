/*
 * Assigns the question-and-answer presenter to the QA dialog fragment's field with a plain field
 * write.
 */
package app.twofa.inject;

import au.com.valrevan.twofa.view.fragment.TwoFaAuthQaDialogFragment;

import twofa.TwoFaPresenter;

public final class TwoFaAuthQaDialogInjector {
    public static void injectPresenter(TwoFaAuthQaDialogFragment instance, TwoFaPresenter presenter) {
        instance.mTwoFactorAuthQaPresenter = presenter;
    }
}

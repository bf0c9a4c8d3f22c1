/*
 * Writes the password authorization presenter into the password dialog fragment's field, replacing
 * any reference that was there before.
 */
package app.twofa.inject;

import au.com.valrevan.twofa.view.fragment.TwoFaAuthPasswordDialogFragment;

import app.twofa.presenter2.TwoFaPresenter;

public final class TwoFaAuthPasswordDialogInjector {

    public static void injectPresenter(TwoFaAuthPasswordDialogFragment instance, TwoFaPresenter presenter) {
        instance.mPasswordAuthorizationPresenter = presenter;
    }
}

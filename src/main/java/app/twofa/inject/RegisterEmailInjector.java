/*
 * Stores the email presenter in a RegisterEmailFragment's field; if it is called more than once,
 * the last value wins.
 */
package app.twofa.inject;

import au.com.valrevan.twofa.view.fragment.RegisterEmailFragment;

import app.twofa.presenter.BaseEmailPresenter;

public final class RegisterEmailInjector {
    public static void injectPresenter(RegisterEmailFragment instance, BaseEmailPresenter presenter) {
        instance.mRegisterEmailPresenter = presenter;
    }
}

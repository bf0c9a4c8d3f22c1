package app.closeaccount.di;

import au.com.valrevan.creditcardaccountclosure.view.activity.CreditCardAccountClosureActivity;

import app.closeaccount.CloseAccountPresenter;

/**
 * {@link CreditCardAccountClosureInjector} provides a injection point for the
 * Credit Card Account closure, allowing injection of the presenter.
 */

public final class CreditCardAccountClosureInjector {

    public static void injectPresenter(
            CreditCardAccountClosureActivity target,
			CloseAccountPresenter state) {

        // Writes the activity's presenter field directly, replacing any earlier value. A null
        // state is stored as it is.
        target.presenter = state;
    }
}

/*
 * Stores an AccountActionsPresenter in DetailsActivity's presenter field by direct assignment,
 * with no checks.
 */
package app.injection2;

import au.com.valrevan.banking.wealth.view.activity.DetailsActivity;

import app.wealth.details.AccountActionsPresenter;

public final class DetailsInjector {
    public static void injectDetails(DetailsActivity instance, AccountActionsPresenter presenter) {
        instance.presenter = presenter;
    }
}

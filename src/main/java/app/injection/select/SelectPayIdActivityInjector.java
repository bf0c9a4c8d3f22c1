/*
 * Assigns the given ContactsPresenter to the presenter field of a SelectPayIdFromContactsActivity,
 * storing the reference as passed.
 */
package app.injection.select;

import app.payee.ContactsPresenter;

import au.com.valrevan.payeev2.view.activity.SelectPayIdFromContactsActivity;

public final class SelectPayIdActivityInjector {

    public static void injectPayIdSelector(SelectPayIdFromContactsActivity activity, ContactsPresenter presenter) {
        activity.presenter = presenter;
    }
}

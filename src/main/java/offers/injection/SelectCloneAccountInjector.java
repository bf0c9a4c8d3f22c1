/*
 * Stores the given AccountSelectPresenter in the SelectCloneAccountActivity's presenter field
 * through a single static setter.
 */
package offers.injection;

import au.com.valrevan.banking.offers.view.activity.SelectCloneAccountActivity;

import app.offers.flow.AccountSelectPresenter;

public final class SelectCloneAccountInjector {

    public static void injectPresenter(SelectCloneAccountActivity activity, AccountSelectPresenter present) {
        activity.presenter = present;
    }
}

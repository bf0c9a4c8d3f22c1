/*
 * Stores the given AccountService in the EnterTfnActivity's presenter field through one static
 * setter that keeps no state.
 */
package offers.injection;

import au.com.valrevan.banking.offers.view.activity.EnterTfnActivity;

import app.offers.flow.AccountService;

public final class EnterTfnInjector {

    public static void injectTfnHandler(EnterTfnActivity activity, AccountService accountService) {
        activity.presenter = accountService;
    }
}

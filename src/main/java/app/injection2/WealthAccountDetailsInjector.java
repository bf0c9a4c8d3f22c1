/*
 * Assigns a WealthOptionsBasePresenter to WealthAccountDetailsActivity's
 * mWealthAccountDetailsPresenter field, with no checks or other side effects.
 */
package app.injection2;

import au.com.valrevan.banking.wealth.view.activity.WealthAccountDetailsActivity;

import app.wealth.details.WealthOptionsBasePresenter;

public final class WealthAccountDetailsInjector {
    public static void injectWealthAccountDetails(WealthAccountDetailsActivity instance, WealthOptionsBasePresenter presenter) {
        instance.mWealthAccountDetailsPresenter = presenter;
    }
}

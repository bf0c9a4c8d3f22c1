/*
 * Static setters that each write one dependency straight into a public field of
 * AccountDetailsActivity, one for the on-boarding handler and one for the presenter; they keep no
 * state and can be called in any order.
 */
package account.injection;

import au.com.valrevan.accountv2.model.AccountDetailsOnBoardingHandler;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;

import account.detail.TelraRioPresenter;

public final class AccountDetailsInjector {
    public static void injectOnBoardingHandler(AccountDetailsActivity activity, AccountDetailsOnBoardingHandler onBoardingHandler) {
        activity.accountDetailsOnBoardingHandler = onBoardingHandler;
    }

    public static void injectPresenter(AccountDetailsActivity activity, TelraRioPresenter telraRioPresenter) {
        activity.presenter = telraRioPresenter;
    }
}

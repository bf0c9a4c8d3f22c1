/*
 * Stores the given presenter contract in the activity's accountInfoPresenter field through a
 * single static setter that keeps no state.
 */
package account.injection;

import au.com.valrevan.accountv2.view.activity.AccountInfoActivity;

import account.detail.AccountOverviewPresenterContract;

public final class AccountInfoInjector {

    public static void injectAccountInfoPresenter(AccountInfoActivity activity, AccountOverviewPresenterContract presenterContract) {
        activity.accountInfoPresenter = presenterContract;
    }
}

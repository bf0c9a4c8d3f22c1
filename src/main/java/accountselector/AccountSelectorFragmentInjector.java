/*
 * Writes an AbstractEftPresenter straight into
 * AccountSelectorFragment.accountSelectorListPresenter, so that field must stay visible from this
 * package; there is no null check.
 */
package accountselector;

import app.payment.confirm.AbstractEftPresenter;

public final class AccountSelectorFragmentInjector {
    public static void injectAccountSelectorListPresenter(AccountSelectorFragment accountSelectorFragment, AbstractEftPresenter abstractEftPresenter) {
        accountSelectorFragment.accountSelectorListPresenter = abstractEftPresenter;
    }
}

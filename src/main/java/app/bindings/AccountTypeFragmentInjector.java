/*
 * Assigns the given AccountTypeBasePresenter to target.presenter as passed, so a null value is
 * stored too.
 */
package app.bindings;

import app.ntb.presenter.AccountTypeBasePresenter;

public final class AccountTypeFragmentInjector {
    public static void setValue(AccountTypeFragment target, AccountTypeBasePresenter value) {
        target.presenter = value;
    }
}

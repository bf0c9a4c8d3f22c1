/*
 * Stores the given statement presenter in the activity's accountStatementsPresenter field through
 * one static setter that keeps no state.
 */
package account.injection;

import au.com.valrevan.accountv2.view.activity.AccountStatementActivity;

import account.detail.StatementPresenter;

public final class AccountStatementInjector {

    public static void injectStatementPresenter(AccountStatementActivity activity, StatementPresenter statementPresenter) {
        activity.accountStatementsPresenter = statementPresenter;
    }
}

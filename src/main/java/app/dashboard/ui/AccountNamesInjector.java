/*
 * Sets an EditAccountNamesActivity's presenter field directly to the given account summary
 * presenter.
 */
package app.dashboard.ui;

import au.com.valrevan.ui.Accounts.view.activity.EditAccountNamesActivity;

import accounts.presenter.BaseAccountSummaryPresenter;

/**
 * A class helper for dependency injection
 */
public final class AccountNamesInjector {


  /**
   * Inject presenter
   */
  public static void injectAccountNames(
    EditAccountNamesActivity editAccountNamesActivity, BaseAccountSummaryPresenter listOfAccountsPresenter) {
    // Plain field write, so it must happen before the activity reads the presenter.
    editAccountNamesActivity.mEditAccountNicknamesPresenter = listOfAccountsPresenter;
  }


}

/*
 * Assigns an account list presenter straight into the account selection activity's
 * accountSelectionPresenter field, without any checks.
 */
package solnovio;

import au.com.valrevan.marketplace.catalogue.view.activity.AccountSelectionActivity;

import app.presenters.AccountListPresenter;

public final class AccountSelectionActivityInjector {
  public static void injectPrimary(AccountSelectionActivity instance,
      AccountListPresenter accountSelectionPresenter) {
    instance.accountSelectionPresenter = accountSelectionPresenter;
  }
}

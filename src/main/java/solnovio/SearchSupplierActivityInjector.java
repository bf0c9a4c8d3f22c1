/*
 * Assigns a supplier detail presenter straight into the search supplier activity's
 * searchSupplierPresenter field, without any checks.
 */
package solnovio;

import au.com.valrevan.marketplace.catalogue.view.activity.SearchSupplierActivity;

import app.presenters.SupplierDetailPresenter;

public final class SearchSupplierActivityInjector {
  public static void injectPrimary(SearchSupplierActivity instance,
      SupplierDetailPresenter searchSupplierPresenter) {
    instance.searchSupplierPresenter = searchSupplierPresenter;
  }
}

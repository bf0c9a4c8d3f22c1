/*
 * Assigns a transaction presenter straight into the catalogue activity's cataloguePresenter field,
 * without checks.
 */
package solnovio;

import au.com.valrevan.marketplace.catalogue.view.activity.CatalogueActivity;

import app.presenters.TransactionPresenter;

public final class CatalogueActivityInjector {
  public static void injectPrimary(CatalogueActivity instance,
      TransactionPresenter cataloguePresenter) {
    instance.cataloguePresenter = cataloguePresenter;
  }
}

/*
 * Assigns a product list presenter straight into the purchase activity's purchasePresenter field,
 * without checks.
 */
package solnovio;

import au.com.valrevan.marketplace.catalogue.view.activity.PurchaseActivity;

import app.presenters.ProductListPresenter;

public final class PurchaseActivityInjector {
  public static void injectPrimary(PurchaseActivity instance,
      ProductListPresenter purchasePresenter) {
    instance.purchasePresenter = purchasePresenter;
  }
}

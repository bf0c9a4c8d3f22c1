/*
 * Assigns a purchase base presenter straight into the confirm purchase activity's
 * confirmPurchasePresenter field, without any checks.
 */
package solnovio;

import au.com.valrevan.marketplace.catalogue.view.activity.ConfirmPurchaseActivity;

import app.presenters.PurchaseBasePresenter;

public final class ConfirmPurchaseActivityInjector {
  public static void injectPrimary(ConfirmPurchaseActivity instance,
      PurchaseBasePresenter confirmPurchasePresenter) {
    instance.confirmPurchasePresenter = confirmPurchasePresenter;
  }
}

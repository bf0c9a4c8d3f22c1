/*
 * Assigns a supplier actions presenter straight into the category suppliers activity's
 * categorySuppliersPresenter field, without any checks.
 */
package solnovio;

import au.com.valrevan.marketplace.catalogue.view.activity.CategorySuppliersActivity;

import app.presenters.SupplierActionsPresenter;

public final class CategorySuppliersActivityInjector {
  public static void injectPrimary(CategorySuppliersActivity instance,
      SupplierActionsPresenter categorySuppliersPresenter) {
    instance.categorySuppliersPresenter = categorySuppliersPresenter;
  }
}

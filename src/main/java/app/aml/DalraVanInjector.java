/*
 * Writes the given presenter straight into the activity's presenter field, replacing any earlier
 * value.
 */
package app.aml;

import au.com.valrevan.banking.dalravan.view.activity.DalraVanActivity;
import app.dalravan.DalraVanPresenter;

public final class DalraVanInjector {
  public static void injectPresenter(DalraVanActivity instance, DalraVanPresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Assigns an Android Pay presenter straight into the Android Pay activity's presenter field.
 */
package dordalin;

import au.com.valrevan.cards.view.activity.AndroidPayActivity;

import androidpay.card.AndroidPayPresenter;

public final class AndroidPayActivityInjector {
  public static void injectPrimary(AndroidPayActivity instance, AndroidPayPresenter presenter) {
    instance.presenter = presenter;
  }
}

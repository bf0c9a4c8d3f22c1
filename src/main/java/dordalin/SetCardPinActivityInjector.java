/*
 * Assigns an activation presenter base straight into the set-card-PIN activity's presenter field,
 * without checks.
 */
package dordalin;

import au.com.valrevan.cards.view.activity.SetCardPinActivity;

import androidpay.card.ActivationPresenterBase;

public final class SetCardPinActivityInjector {
  public static void injectPrimary(SetCardPinActivity instance,
      ActivationPresenterBase presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Assigns a card list presenter straight into an activate-card activity's presenter field, without
 * checks.
 */
package dordalin;

import au.com.valrevan.cards.view.activity.ActivateCardActivity;

import androidpay.card.CardListPresenter;

public final class ActivateCardActivityInjector {
  public static void injectPrimary(ActivateCardActivity instance, CardListPresenter cardListPresenter) {
    instance.presenter = cardListPresenter;
  }
}

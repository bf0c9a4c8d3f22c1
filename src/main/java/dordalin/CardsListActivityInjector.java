/*
 * Two independent setters assign an intent factory and a card details presenter into a cards list
 * activity's navigator and presenter fields. Neither depends on the other, so callers may run them
 * in either order.
 */
package dordalin;

import au.com.valrevan.cards.view.activity.CardsListActivity;

import androidpay.card.CardDetailsPresenter;

import app.navigation.IntentFactory;

public final class CardsListActivityInjector {
  public static void injectPrimary(CardsListActivity instance, IntentFactory bankingAppNavigator) {
    instance.mBankingAppNavigator = bankingAppNavigator;
  }

  public static void injectSecondary(CardsListActivity instance, CardDetailsPresenter cardsListPresenter) {
    instance.mCardsListPresenter = cardsListPresenter;
  }
}

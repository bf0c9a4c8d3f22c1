/*
 * Assigns a selectable card presenter straight into the card details activity's mPresenter field.
 */
package dordalin;

import au.com.valrevan.cards.view.activity.CardDetailsActivity;

import androidpay.card.SelectableCardPresenter;

public final class CardDetailsActivityInjector {
  public static void injectPrimary(CardDetailsActivity instance, SelectableCardPresenter presenter) {
    instance.mPresenter = presenter;
  }
}

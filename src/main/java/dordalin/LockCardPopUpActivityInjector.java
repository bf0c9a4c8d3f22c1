/*
 * Assigns a cards list presenter straight into the lock-card pop-up activity's mLockCardPresenter
 * field.
 */
package dordalin;

import au.com.valrevan.cards.view.activity.LockCardPopUpActivity;

import androidpay.card.CardsListPresenter;

public final class LockCardPopUpActivityInjector {
  public static void injectPrimary(LockCardPopUpActivity instance, CardsListPresenter lockCardPresenter) {
    instance.mLockCardPresenter = lockCardPresenter;
  }
}

/*
 * Assigns an in-app card presenter straight into the transparent add-to-Android-Pay activity's
 * presenter field.
 */
package dordalin;

import au.com.valrevan.cards.view.activity.AddToAndroidPayTransparentActivity;

import androidpay.card.InAppCardPresenter;

public final class AddToAndroidPayActivityInjector {
  public static void injectPrimary(AddToAndroidPayTransparentActivity instance,
      InAppCardPresenter presenter) {
    instance.presenter = presenter;
  }
}

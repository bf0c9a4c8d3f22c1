/*
 * Assigns the given ConfirmationPresenter to the paymentSelectionShortcutPresenter field of a
 * PaymentSelectionShortcutImpl.
 */
package app.views;

import au.com.valrevan.dashboard.view.PaymentSelectionShortcutImpl;

import dashboard4.ConfirmationPresenter;

public final class PaymentShortcutInjector {
    public static void injectPresenter(
        PaymentSelectionShortcutImpl instance, ConfirmationPresenter presenter) {
      instance.paymentSelectionShortcutPresenter = presenter;
    }

}

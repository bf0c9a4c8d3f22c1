/*
 * Stores the given ChoicePresenter in the activity's mPaymentSelectFromAccountPresenter field by
 * direct assignment, replacing whatever it held.
 */
package app.view.inject;

import au.com.valrevan.payment.view.activity.PaymentSelectFromAccountActivity;

import app.payment.template.ChoicePresenter;

public final class PaymentSelectFromAccountActivityInjector {
    public static void injectPresenter(PaymentSelectFromAccountActivity activity,
            ChoicePresenter presenter) {
        activity.mPaymentSelectFromAccountPresenter = presenter;
    }
}

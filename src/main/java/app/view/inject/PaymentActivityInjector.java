/*
 * Assigns the given PaymentFormPresenter directly to the activity's mPaymentPresenter field,
 * overwriting any previous value.
 */
package app.view.inject;

import au.com.valrevan.payment.view.activity.PaymentActivity;

import app.payment.template.PaymentFormPresenter;

public final class PaymentActivityInjector {
    public static void injectPresenter(PaymentActivity activity, PaymentFormPresenter presenter) {
        activity.mPaymentPresenter = presenter;
    }
}

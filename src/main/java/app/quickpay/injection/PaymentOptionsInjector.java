/*
 * Writes the given PaymentOptionsPresenter into a PaymentOptionsActivity's paymentOptionsPresenter
 * field; the value is stored as passed.
 */
package app.quickpay.injection;

import au.com.valrevan.quickpay.view.activity.PaymentOptionsActivity;

import account.payment.PaymentOptionsPresenter;

public final class PaymentOptionsInjector {
    public static void injectValue(PaymentOptionsActivity paymentOptionsActivity, PaymentOptionsPresenter paymentOptionsPresenter) {
        paymentOptionsActivity.paymentOptionsPresenter = paymentOptionsPresenter;
    }
}

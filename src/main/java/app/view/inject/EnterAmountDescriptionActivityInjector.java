/*
 * Assigns the given PaymentDetailsPresenter straight to the activity's mAmountInputPresenter
 * field; no check is made, so a null is stored as given.
 */
package app.view.inject;

import au.com.valrevan.payment.view.activity.EnterAmountDescriptionActivity;

import app.payment.template.PaymentDetailsPresenter;

public final class EnterAmountDescriptionActivityInjector {
    public static void injectPresenter(EnterAmountDescriptionActivity activity,
            PaymentDetailsPresenter presenter) {
        activity.mAmountInputPresenter = presenter;
    }
}

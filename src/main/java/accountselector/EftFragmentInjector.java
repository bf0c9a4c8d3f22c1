/*
 * Stores a PaymentActionsPresenter in EftFragment.eftPresenter by a direct field write, with no
 * null check.
 */
package accountselector;

import app.payment.confirm.PaymentActionsPresenter;

public final class EftFragmentInjector {
    public static void injectEftPresenter(EftFragment eftFragment, PaymentActionsPresenter paymentActionsPresenter) {
        eftFragment.eftPresenter = paymentActionsPresenter;
    }
}

/*
 * Writes a TemplateOptionPresenter into PaymentReceiptFragment.presenter by direct assignment, so
 * the field must stay visible from this package.
 */
package accountselector;

import app.payment.confirm.TemplateOptionPresenter;

public final class PaymentReceiptFragmentInjector {
    public static void injectPresenter(PaymentReceiptFragment paymentReceiptFragment, TemplateOptionPresenter templateOptionPresenter) {
        paymentReceiptFragment.presenter = templateOptionPresenter;
    }
}

package app.payees;

import app.payment.confirm.AbstractPayeePresenter2;

import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity;

public final class PayeeActivityInjector {
    /**
     * Writes the field directly, so paymentV2Presenter must stay visible from this package.
     */
    public static void injectPresenter(PaymentV2Activity activity, AbstractPayeePresenter2 presenter) {
        activity.paymentV2Presenter = presenter;
    }
}

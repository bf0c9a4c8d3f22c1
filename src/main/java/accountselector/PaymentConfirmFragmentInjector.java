/*
 * Static setters assign a BasePresenter and a TransactionService2 straight to
 * PaymentConfirmFragment fields, which must stay visible from this package. Each writes one field,
 * so either may run first.
 */
package accountselector;

import app.payment.confirm.BasePresenter;

import app.transaction3.TransactionService2;

public final class PaymentConfirmFragmentInjector {
    public static void injectPresenter(PaymentConfirmFragment paymentConfirmFragment, BasePresenter basePresenter) {
        paymentConfirmFragment.presenter = basePresenter;
    }

    public static void injectTransactionRepo(PaymentConfirmFragment paymentConfirmFragment, TransactionService2 transactionRepo) {
        paymentConfirmFragment.transactionRepo = transactionRepo;
    }
}

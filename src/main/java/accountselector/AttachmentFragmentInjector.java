/*
 * Static setters assign an EnterDetailsPresenter and a TransactionService2 directly to
 * AttachmentFragment fields. The two are independent, so call order does not matter, and null is
 * stored unchanged.
 */
package accountselector;

import presenters.EnterDetailsPresenter;

import app.transaction3.TransactionService2;

public final class AttachmentFragmentInjector {
    public static void injectPresenter(AttachmentFragment attachmentFragment, EnterDetailsPresenter attachmentPresenter) {
        attachmentFragment.presenter = attachmentPresenter;
    }

    public static void injectTransactionRepo(AttachmentFragment attachmentFragment, TransactionService2 transactionRepo) {
        attachmentFragment.transactionRepo = transactionRepo;
    }
}

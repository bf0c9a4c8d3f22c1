/*
 * Picks the new transaction list out of a triple of permission, transaction and offer options; the
 * first and third elements are not read.
 */
package account.detail

import app.common.AppException
import app.functional.UnaryFunction
import au.com.valrevan.repository.offers.model.ProductOfferEligibility
import au.com.valrevan.repository.permissions.model.PaymentPermissionList
import au.com.valrevan.repository.transaction.model.TransactionListWrapper
import option.Option

object CombineTransactionList : UnaryFunction<Triple<Option<PaymentPermissionList>, Option<TransactionListWrapper>, Option<List<ProductOfferEligibility>>>, TransactionListWrapper> {
    /**
     * When the second Option's get() gives null, an AppException is thrown instead of passing null
     * on, so callers receive a non-null wrapper.
     */
    override fun invoke(it: Triple<Option<PaymentPermissionList>, Option<TransactionListWrapper>, Option<List<ProductOfferEligibility>>>) =
        it.second.get() ?: throw AppException("New transaction list should not be null")
}

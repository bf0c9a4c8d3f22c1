/*
 * Predicate that is true only for an account whose id equals the request's source account id and
 * whose type is CMA.
 */
package app.payments

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.payment.model.PaymentRequest

internal class IsCmaAccountWithId(private val request: PaymentRequest) : (Account) -> Boolean {

    override fun invoke(account: Account): Boolean {
        return account.id == request.fromAccountId && account.accountTypeEnum == AccountType.CMA
    }
}

/*
 * Takes a date, fetches repayment statuses for the resource ids of the given accounts, and keeps
 * only those due within dueDays. The date and the filter meet through a shared Ref that is written
 * before the request is built.
 */
package app.payments

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.Repayment
import kotlin.jvm.internal.Ref
import io.reactivex.SingleSource

internal class RepaymentsForAccounts(private val currentDate: Ref.ObjectRef<String>,
                                     private val paymentModel: PaymentModel,
                                     private val accounts: List<Account>,
                                     private val refresh: Boolean,
                                     private val dueDays: Int?)
    : (String) -> SingleSource<out List<Repayment>> {

    override fun invoke(date: String): SingleSource<out List<Repayment>> {
        // The date is shared with the due filter created below
        currentDate.element = date

        // The filter reads the Ref only when results arrive, so a later invoke that reassigns it
        // changes the date seen by results still pending; refresh is passed through unchanged.
        return paymentModel.mAccountsRepository
                .getPayIdStatuses(accounts.map { it.resourceId }, refresh)
                .map(RepaymentsDueFilter(dueDays, currentDate))
    }
}

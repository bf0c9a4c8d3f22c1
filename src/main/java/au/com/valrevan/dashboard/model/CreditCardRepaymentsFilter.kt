/*
 * Drops fully paid repayments and keeps the input order; CreditCardRepaymentsMapper applies it
 * before updating the dashboard.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.payment.model.RepaymentAndAccount

internal class CreditCardRepaymentsFilter(
    private val model: LoggedInDashboardModel,
) : (List<RepaymentAndAccount>) -> List<RepaymentAndAccount> {

    override fun invoke(repaymentAndAccounts: List<RepaymentAndAccount>): List<RepaymentAndAccount> {
        return repaymentAndAccounts.filter {
            // With no repayment config, the overdue and over-limit flag defaults to false.
            val include = it.repayment.isNotFullyPaid(model.repaymentConfig?.closingBalanceIncludeOverDueAndOverLimit ?: false)
            include
        }
    }
}

/*
 * Drops entries whose target account has a blank resourceId, then sorts the rest by due date,
 * earliest first, with a stable sort.
 */
package app.payments

import au.com.valrevan.repository.payment.model.RepaymentAndAccount

internal object SortRepaymentsByDueDate : (List<RepaymentAndAccount>) -> List<RepaymentAndAccount> {

    override fun invoke(repaymentAndAccountList: List<RepaymentAndAccount>): List<RepaymentAndAccount> {
        return repaymentAndAccountList
                .filterNot { it.repaymentToAccount.resourceId.isBlank() }
                .sortedWith(RepaymentDueDateComparator())
    }

}

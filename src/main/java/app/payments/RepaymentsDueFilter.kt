/*
 * Narrows the repayments in an ActionState to those due within dueDays of the shared current date,
 * or returns them all unfiltered when dueDays is null.
 */
package app.payments

import au.com.valrevan.repository.accounts.model.Repayment
import account.mapping.ActionState
import app.util.FormatUtils
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal class RepaymentsDueFilter(private val dueDays: Int?,
                                   private val currentDate: Ref.ObjectRef<String>)
    : (ActionState) -> List<Repayment> {

    override fun invoke(repayments: ActionState): List<Repayment> {
        return if (dueDays != null) repayments.repayments.filter {
            // The date is read from the Ref at call time; any difference up to and including
            // dueDays passes, e.g. with dueDays 7 a difference of 7 passes, and negative
            // differences pass too.
            FormatUtils.dateDifference(currentDate.element, it.repaymentDueDate, TimeUnit.DAYS) <= dueDays
        } else repayments.repayments
    }
}

/*
 * Orders RepaymentAndAccount items by repayment due date parsed with the yyyy-MM-dd pattern; items
 * of any other type throw ClassCastException.
 */
package app.payments

import app.util.parseCalendar
import au.com.valrevan.repository.payment.model.RepaymentAndAccount

class RepaymentDueDateComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues(
                (o1 as RepaymentAndAccount).repayment.repaymentDueDate.parseCalendar("yyyy-MM-dd"),
                (o2 as RepaymentAndAccount).repayment.repaymentDueDate.parseCalendar("yyyy-MM-dd"))
    }
}

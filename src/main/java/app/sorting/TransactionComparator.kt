package app.sorting

import app.util.parseCalendar
import au.com.valrevan.repository.transaction.model.Transaction

/**
 * Newest effective date first; dates that fail to parse sort last.
 */
class TransactionComparator : Comparator<Transaction> {
    override fun compare(o1: Transaction, o2: Transaction): Int =
        compareValues(parseCalendar(o2.effectiveDateForTransaction, "yyyy-MM-dd"),
                parseCalendar(o1.effectiveDateForTransaction, "yyyy-MM-dd"))
}

package com.valrevan.service.api.transaction

import app.util.FormatUtils
import com.valrevan.service.api.transaction.model.TransactionDto
import java.util.Calendar
import java.util.Comparator

/**
 * Provides a way for future scheduled transactions to be sorted in descending order
 *
 */
class MostRecentFutureTransactionComparator : Comparator<TransactionDto> {
    override fun compare(lhs: TransactionDto, rhs: TransactionDto): Int {
        //different sorting for scheduled transactions
        val dateOne: Calendar? = FormatUtils.parseDate(lhs.schedule.nextPaymentDate)
        val dateTwo: Calendar? = FormatUtils.parseDate(rhs.schedule.nextPaymentDate)

        // The arguments are swapped so later next payment dates sort first. If parseDate returns
        // null for either side, this throws.
        return dateTwo!!.compareTo(dateOne)// Sorts in descending order
    }
}

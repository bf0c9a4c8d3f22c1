/*
 * Forms the second stage of the PayID sort: status order decides first, and type rank only breaks
 * ties.
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayIdAccountData

class PayIdTypeComparator(private val comparator: PayIdStatusComparator) : Comparator<PayIdAccountData> {

    override fun compare(first: PayIdAccountData, second: PayIdAccountData): Int {
        val compare = comparator.compare(first, second)
        if (compare == 0) {
            val rank1 = first.payId.type.rank()
            val rank2 = second.payId.type.rank()
            return compareValues(rank1, rank2)
        }
        return compare
    }

    /**
     * TELI, EMAL, AUBN and ORGN rank 0 to 3 in that order, and any other type ranks 4, after them.
     */
    private fun String.rank(): Int = when (this) {
        "TELI" -> 0
        "EMAL" -> 1
        "AUBN" -> 2
        "ORGN" -> 3
        else -> 4
    }
}

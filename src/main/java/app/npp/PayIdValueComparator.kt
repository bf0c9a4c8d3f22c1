/*
 * Forms the last stage of the PayID sort: when status and type tie, ids are compared as strings,
 * so "a@x" sorts before "b@x".
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayIdAccountData

class PayIdValueComparator(private val comparator: PayIdTypeComparator) : Comparator<PayIdAccountData> {
    override fun compare(p1: PayIdAccountData, p2: PayIdAccountData): Int {
        val comparison = comparator.compare(p1, p2)

        if (comparison == 0) {
            return compareValues(p1.payId.id, p2.payId.id)
        }

        return comparison
    }
}

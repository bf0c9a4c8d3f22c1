/*
 * Forms the first stage of the PayID sort, ordering entries by a fixed status rank.
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayIdAccountData

class PayIdStatusComparator : Comparator<PayIdAccountData> {
    override fun compare(p1: PayIdAccountData, p2: PayIdAccountData): Int {
        // A lower rank sorts first: AVAILABLE is 0 and UNKNOWN is 8. Any status not listed, such
        // as DEREG, gets 9. For example, REG (1) sorts before ERROR (7).
        val rank1 = when (p1.payId.status.status) {
            "AVAILABLE" -> 0
            "REG" -> 1
            "PORT" -> 2
            "NOTAVAILABLE" -> 3
            "REGPEND" -> 4
            "PORTPEND" -> 5
            "DEREGPEND" -> 6
            "ERROR" -> 7
            "UNKNOWN" -> 8
            else -> 9
        }

        val rank2 = when (p2.payId.status.status) {
            "AVAILABLE" -> 0
            "REG" -> 1
            "PORT" -> 2
            "NOTAVAILABLE" -> 3
            "REGPEND" -> 4
            "PORTPEND" -> 5
            "DEREGPEND" -> 6
            "ERROR" -> 7
            "UNKNOWN" -> 8
            else -> 9
        }
        return compareValues(rank1, rank2)
    }
}

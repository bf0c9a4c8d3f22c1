/*
 * Orders payees by effectiveAccountName with case-sensitive String.compareTo, treating a null name
 * as empty so it sorts before any non-empty name.
 */
package app.payment4

import au.com.valrevan.repository.payment.model.Payee

import java.util.Comparator

class PayeeNameComparator : Comparator<Payee> {
    override fun compare(payee1: Payee, payee2: Payee): Int {
        val fName1 = payee1.effectiveAccountName ?: ""
        val fName2 = payee2.effectiveAccountName ?: ""
        return fName1.compareTo(fName2)
    }
}

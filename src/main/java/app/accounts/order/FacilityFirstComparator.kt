/*
 * Compares FacilityToAccountList entries by their isFacility flag only, after placing nulls last.
 * Two entries with the same flag compare as 0, so any further ordering between them is left to the
 * sort.
 */
package app.accounts.order

import au.com.valrevan.repository.accounts.model.FacilityToAccountList
import java.util.Comparator

class FacilityFirstComparator : Comparator<FacilityToAccountList> {

    override fun compare(
            facilityToAccounts1: FacilityToAccountList?,
            facilityToAccounts2: FacilityToAccountList?
    ): Int {
        // Non-null entries sort before null ones; facilities sort after plain accounts
        if (facilityToAccounts1 == null && facilityToAccounts2 == null) return 0
        else if (facilityToAccounts1 != null && facilityToAccounts2 == null) return -1
        else if (facilityToAccounts1 == null && facilityToAccounts2 != null) return 1

        // The !! calls cannot fail here, because the checks above have already returned when
        // either argument is null.
        val isFacility1 = facilityToAccounts1!!.isFacility
        val isFacility2 = facilityToAccounts2!!.isFacility

        // A facility compared with a plain account returns 1, so the account sorts ahead of it.
        return if (isFacility1 && !isFacility2) 1
        else if (!isFacility1 && isFacility2) -1
        else 0
    }
}

/*
 * Supplies the comparator for sorting pending applications by when they lapse. Each side's key is
 * the millisecond time from DateTimeUtils.parseAndAddDays on its created date and time-to-live.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.accounts.model.AccountApplication
import app.util.DateTimeUtils
import java.util.Comparator

// Orders applications by expiry time; those without a created date or time to live come first.
internal class PendingAccountListTtlComparator : Comparator<AccountApplication> {
    override fun compare(o1: AccountApplication, o2: AccountApplication): Int {

        val createdDate1 = o1.createdDate
        val timeToLive1 = o1.timeToLive
        // Both fields are required. If either is null the key is 0L, so that application sorts
        // before any parsed time.
        val t1 = if (createdDate1 != null && timeToLive1 != null) {
            DateTimeUtils.parseAndAddDays(createdDate1, timeToLive1).timeInMillis
        } else {
            0L
        }

        val createdDate2 = o2.createdDate
        val timeToLive2 = o2.timeToLive
        val t2 = if (createdDate2 != null && timeToLive2 != null) {
            DateTimeUtils.parseAndAddDays(createdDate2, timeToLive2).timeInMillis
        } else {
            0L
        }

        // compareValues on the two Longs. Two applications both missing data give 0 and 0, so they
        // compare equal and keep their input order in the stable sort.
        return compareValues(t1, t2)
    }
}

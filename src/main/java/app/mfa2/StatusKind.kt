/*
 * A closed set of serializable statuses, each carrying a fixed private integer code. Only
 * TimeRange holds data, a start and end in milliseconds. CompletedStatus is a single object.
 */
package app.mfa2

import java.io.Serializable

sealed class StatusKind(private val code: Int) : Serializable {
    class CreatedStatus : StatusKind(1)
    class PendingStatus : StatusKind(2)

    class ReviewStatus : StatusKind(3)
    class RejectedStatus : StatusKind(4)
    class ExpiredStatus : StatusKind(5)
    class ApprovedStatus : StatusKind(6)
    object CompletedStatus: StatusKind(7)

    class TimeRange(val startMillis: Long, val endMillis: Long) : StatusKind(10)
    class DisabledStatus : StatusKind(11)
    class LockedStatus : StatusKind(12)

    companion object {

    }
}

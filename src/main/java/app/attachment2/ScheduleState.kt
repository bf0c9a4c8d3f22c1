/*
 * Pairs a ScheduleResultType with either a failure cause or loaded transactions, each kept private
 * within its subclass.
 */
package app.attachment2

import au.com.valrevan.repository.transaction.model.Transaction

sealed class ScheduleState(val type: ScheduleResultType) {
    class FailedState(type: ScheduleResultType, private val error: Throwable) : ScheduleState(type)
    class LoadedState(type: ScheduleResultType, private val transactions: List<Transaction>) : ScheduleState(type)
}

/*
 * A serializable sealed set of schedule outcomes: a file result carrying its name, plus five
 * stateless singleton cases.
 */
package app.attachment2

import java.io.Serializable

sealed class ScheduleResultType : Serializable {
    class FileResult(val fileName: String) : ScheduleResultType()
    object LoadingResult : ScheduleResultType()
    object EmptyResult : ScheduleResultType()
    object ErrorResult : ScheduleResultType()
    object RetryResult : ScheduleResultType()
    object CancelledResult : ScheduleResultType()
}

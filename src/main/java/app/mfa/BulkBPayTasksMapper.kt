/*
 * Copies the task details' data into the tasks field of the dto given at construction and returns
 * that same instance.
 */
package app.mfa

import com.valrevan.service.api.mfa.model.TaskDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayDto

internal class BulkBPayTasksMapper(private val dto: MfaBbBulkBPayDto) : (TaskDetailsWrapperDto) -> MfaBbBulkBPayDto {
    override fun invoke(it: TaskDetailsWrapperDto) = dto.apply { tasks = it.data }
}

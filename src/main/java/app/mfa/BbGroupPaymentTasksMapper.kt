/*
 * Copies the task details' data into the tasks field of the dto given at construction and returns
 * that same, changed instance.
 */
package app.mfa

import com.valrevan.service.api.mfa.model.TaskDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentDto

internal class BbGroupPaymentTasksMapper(private val dto: MfaBbGroupPaymentDto) : (TaskDetailsWrapperDto) -> MfaBbGroupPaymentDto {
    override fun invoke(it: TaskDetailsWrapperDto) = dto.apply { tasks = it.data }
}

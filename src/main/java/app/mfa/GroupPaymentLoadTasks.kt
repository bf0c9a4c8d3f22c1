/*
 * Requests payment activity task details for the given task id and writes them onto the group
 * payment result passed in, then emits that same result object.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentDto
import io.reactivex.SingleSource

class GroupPaymentLoadTasks(
  private val repository: MfaRepositoryImpl,
  private val taskId: String
) : (MfaDetailsResult<MfaBbGroupPaymentDto>) -> SingleSource<out MfaDetailsResult<MfaBbGroupPaymentDto>> {

  override fun invoke(result: MfaDetailsResult<MfaBbGroupPaymentDto>): SingleSource<out MfaDetailsResult<MfaBbGroupPaymentDto>> {
    // onErrorReturnItem turns a failed request into the unmodified result, so the group payment
    // still flows on without updated tasks.
    return repository.mfaService.getTaskDetails(taskId, MfaService.GetTasksAtEvent.GET_PAYMENT_ACTIVITY_DETAILS).map { details ->
      result.data.tasks = details.data
      result
    }.onErrorReturnItem(result)
  }
}

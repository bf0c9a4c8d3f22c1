/*
 * Gets payment activity task details for the given task id and stores them on the single payment
 * result passed in, then emits that same result object.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentDto
import io.reactivex.SingleSource

class SinglePaymentLoadTasks(
  private val repository: MfaRepositoryImpl,
  private val taskId: String
) : (MfaDetailsResult<MfaBbSinglePaymentDto>) -> SingleSource<out MfaDetailsResult<MfaBbSinglePaymentDto>> {

  override fun invoke(result: MfaDetailsResult<MfaBbSinglePaymentDto>): SingleSource<out MfaDetailsResult<MfaBbSinglePaymentDto>> {
    // If the request fails, onErrorReturnItem emits the result as it came in, so the payment still
    // reaches later steps without updated tasks.
    return repository.mfaService.getTaskDetails(taskId, MfaService.GetTasksAtEvent.GET_PAYMENT_ACTIVITY_DETAILS).map { details ->
      result.data.tasks = details.data
      result
    }.onErrorReturnItem(result)
  }
}

/*
 * Loads payment activity task details for the given task id and writes them onto the file payment
 * result passed in, then emits that same result object.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentDto
import io.reactivex.SingleSource

class FilePaymentLoadTasks(
  private val repository: MfaRepositoryImpl,
  private val taskId: String
) : (MfaDetailsResult<MfaBbFilePaymentDto>) -> SingleSource<out MfaDetailsResult<MfaBbFilePaymentDto>> {

  override fun invoke(result: MfaDetailsResult<MfaBbFilePaymentDto>): SingleSource<out MfaDetailsResult<MfaBbFilePaymentDto>> {
    // An error from getTaskDetails becomes the unchanged result, so later steps still get the file
    // payment even when tasks fail to load.
    return repository.mfaService.getTaskDetails(taskId, MfaService.GetTasksAtEvent.GET_PAYMENT_ACTIVITY_DETAILS).map { details ->
      result.data.tasks = details.data
      result
    }.onErrorReturnItem(result)
  }
}

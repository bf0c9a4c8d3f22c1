/*
 * Fetches payment activity task details for a fixed task id and copies them onto the bulk BPay
 * result passed in, then emits that same result object.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayDto
import io.reactivex.SingleSource

class BulkBPayLoadTasks(
  private val repository: MfaRepositoryImpl,
  private val taskId: String
) : (MfaDetailsResult<MfaBbBulkBPayDto>) -> SingleSource<out MfaDetailsResult<MfaBbBulkBPayDto>> {

  override fun invoke(result: MfaDetailsResult<MfaBbBulkBPayDto>): SingleSource<out MfaDetailsResult<MfaBbBulkBPayDto>> {
    // A failed lookup is caught by onErrorReturnItem, so the chain still emits the result, just
    // without tasks updated.
    return repository.mfaService.getTaskDetails(taskId, MfaService.GetTasksAtEvent.GET_PAYMENT_ACTIVITY_DETAILS).map { details ->
      result.data.tasks = details.data
      result
    }.onErrorReturnItem(result)
  }
}

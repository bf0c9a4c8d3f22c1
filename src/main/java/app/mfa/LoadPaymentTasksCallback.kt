/*
 * Generic form of the task loaders: fetches payment activity tasks for a task id and hands the
 * result and task list to a caller-supplied action, then emits the result.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.MfaService
import io.reactivex.SingleSource

class LoadPaymentTasksCallback(
  private val repository: MfaRepositoryImpl,
  private val taskId: String,
  private val action: (MfaDetailsResult<*>, List<*>) -> Unit
) : (MfaDetailsResult<*>) -> SingleSource<MfaDetailsResult<*>> {

  override fun invoke(paymentDetails: MfaDetailsResult<*>): SingleSource<MfaDetailsResult<*>> {
    return repository.mfaService.getTaskDetails(taskId, MfaService.GetTasksAtEvent.GET_PAYMENT_ACTIVITY_DETAILS).map { tasks ->
      tasks.data?.let { action(paymentDetails, it) }
      paymentDetails
    }.onErrorReturnItem(paymentDetails)
  }
}

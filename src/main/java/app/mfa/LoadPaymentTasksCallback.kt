package app.mfa

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.MfaService
import p00.z_2

class LoadPaymentTasksCallback(
  private val repository: MfaRepositoryImpl,
  private val taskId: String,
  private val action: (MfaDetailsResult<*>, List<*>) -> Unit
) : (MfaDetailsResult<*>) -> z_2<MfaDetailsResult<*>> {

  override fun invoke(paymentDetails: MfaDetailsResult<*>): z_2<MfaDetailsResult<*>> {
    return repository.service.getTaskDetails(taskId, MfaService.GetTasksAtEvent.GET_PAYMENT_ACTIVITY_DETAILS).J { tasks ->
      tasks.data?.let { action(paymentDetails, it) }
      paymentDetails
    }.Q(paymentDetails)
  }
}

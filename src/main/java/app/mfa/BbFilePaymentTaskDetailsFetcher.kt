/*
 * Adds task details to a file payment dto by fetching them for its activityKey at the
 * confirmed-payment event. The mapper writes the result into that same dto.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentDto

import io.reactivex.Single
import io.reactivex.SingleSource

internal class BbFilePaymentTaskDetailsFetcher(private val repository: MfaRepositoryImpl) : (MfaBbFilePaymentDto) -> SingleSource<out MfaBbFilePaymentDto> {
    /**
     * Without an activityKey no request is made and the dto goes to Single.I unchanged.
     */
    override fun invoke(dto: MfaBbFilePaymentDto): SingleSource<out MfaBbFilePaymentDto> = dto.activityKey?.let {
        // A failed request or mapping still emits the dto with its tasks as they were, so the
        // error does not reach callers.
        repository.mfaService.getTaskDetails(
            it,
            MfaService.GetTasksAtEvent.CONFIRMED_PAYMENT
        ).map(BbFilePaymentTasksMapper(dto))
            .onErrorReturnItem(dto)
    } ?: Single.just(dto)
}

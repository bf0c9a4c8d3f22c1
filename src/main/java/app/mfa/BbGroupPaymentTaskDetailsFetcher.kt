/*
 * Adds task details to a group payment dto by fetching them for its activityKey at the
 * confirmed-payment event. The mapper writes the result into that same dto.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentDto

import io.reactivex.Single
import io.reactivex.SingleSource

internal class BbGroupPaymentTaskDetailsFetcher(private val repository: MfaRepositoryImpl) : (MfaBbGroupPaymentDto) -> SingleSource<out MfaBbGroupPaymentDto> {
    /**
     * Without an activityKey no request is made and the dto goes to Single.I unchanged.
     */
    override fun invoke(dto: MfaBbGroupPaymentDto): SingleSource<out MfaBbGroupPaymentDto> = dto.activityKey?.let {
        // A failed request or mapping still emits the dto with its tasks as they were, so the
        // error does not reach callers.
        repository.mfaService.getTaskDetails(
            it,
            MfaService.GetTasksAtEvent.CONFIRMED_PAYMENT
        ).map(BbGroupPaymentTasksMapper(dto))
            .onErrorReturnItem(dto)
    } ?: Single.just(dto)
}

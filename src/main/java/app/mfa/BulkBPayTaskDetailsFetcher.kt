package app.mfa

import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayDto

import io.reactivex.Single
import io.reactivex.SingleSource

internal class BulkBPayTaskDetailsFetcher(private val repository: MfaRepositoryImpl) : (MfaBbBulkBPayDto) -> SingleSource<out MfaBbBulkBPayDto> {
    /**
     * Without an activityKey no request is made and the dto goes to Single.I unchanged.
     */
    override fun invoke(dto: MfaBbBulkBPayDto): SingleSource<out MfaBbBulkBPayDto> = dto.activityKey?.let {
        repository.mfaService.getTaskDetails(
            it,
            MfaService.GetTasksAtEvent.CONFIRMED_PAYMENT
        ).map(BulkBPayTasksMapper(dto))
            .onErrorReturnItem(dto)
    } ?: Single.just(dto)
}

package app.mfa

import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayDto

import p00.v_2
import p00.z_2

internal class BulkBPayTaskDetailsFetcher(private val repository: MfaRepositoryImpl) : (MfaBbBulkBPayDto) -> z_2<out MfaBbBulkBPayDto> {
    /**
     * Without an activityKey no request is made and the dto goes to v_2.I unchanged.
     */
    override fun invoke(dto: MfaBbBulkBPayDto): z_2<out MfaBbBulkBPayDto> = dto.activityKey?.let {
        repository.mfaService.getTaskDetails(
            it,
            MfaService.GetTasksAtEvent.CONFIRMED_PAYMENT
        ).J(BulkBPayTasksMapper(dto))
            .Q(dto)
    } ?: v_2.I(dto)
}

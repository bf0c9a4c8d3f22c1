package app.mfa

import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentDto

import p00.v_2
import p00.z_2

internal class BbFilePaymentTaskDetailsFetcher(private val repository: MfaRepositoryImpl) : (MfaBbFilePaymentDto) -> z_2<out MfaBbFilePaymentDto> {
    /**
     * Without an activityKey no request is made and the dto goes to v_2.I unchanged.
     */
    override fun invoke(dto: MfaBbFilePaymentDto): z_2<out MfaBbFilePaymentDto> = dto.activityKey?.let {
        repository.mfaService.getTaskDetails(
            it,
            MfaService.GetTasksAtEvent.CONFIRMED_PAYMENT
        ).J(BbFilePaymentTasksMapper(dto))
            .Q(dto)
    } ?: v_2.I(dto)
}

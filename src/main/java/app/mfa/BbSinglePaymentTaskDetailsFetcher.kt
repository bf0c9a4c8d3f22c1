package app.mfa

import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentDto

import p00.v_2
import p00.z_2

internal class BbSinglePaymentTaskDetailsFetcher(private val repository: MfaRepositoryImpl) : (MfaBbSinglePaymentDto) -> z_2<out MfaBbSinglePaymentDto> {
    /**
     * Without an activityKey no request is made and the dto goes to v_2.I unchanged.
     */
    override fun invoke(dto: MfaBbSinglePaymentDto): z_2<out MfaBbSinglePaymentDto> = dto.activityKey?.let {
        repository.mfaService.getTaskDetails(
            it,
            MfaService.GetTasksAtEvent.CONFIRMED_PAYMENT
        ).J(BbSinglePaymentTasksMapper(dto))
            .Q(dto)
    } ?: v_2.I(dto)
}

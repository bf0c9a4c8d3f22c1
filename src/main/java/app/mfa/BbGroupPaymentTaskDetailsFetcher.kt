package app.mfa

import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentDto

import p00.v_2
import p00.z_2

internal class BbGroupPaymentTaskDetailsFetcher(private val repository: MfaRepositoryImpl) : (MfaBbGroupPaymentDto) -> z_2<out MfaBbGroupPaymentDto> {
    /**
     * Without an activityKey no request is made and the dto goes to v_2.I unchanged.
     */
    override fun invoke(dto: MfaBbGroupPaymentDto): z_2<out MfaBbGroupPaymentDto> = dto.activityKey?.let {
        repository.mfaService.getTaskDetails(
            it,
            MfaService.GetTasksAtEvent.CONFIRMED_PAYMENT
        ).J(BbGroupPaymentTasksMapper(dto))
            .Q(dto)
    } ?: v_2.I(dto)
}

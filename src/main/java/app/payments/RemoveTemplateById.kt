package app.payments

import app.common.AppException
import com.valrevan.service.api.payment.model.PaymentTemplateListDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal class RemoveTemplateById(private val templateId: String)
    : (PaymentTemplateListDto) -> SingleSource<out PaymentTemplateListDto> {

    override fun invoke(paymentTemplateListDto: PaymentTemplateListDto): SingleSource<out PaymentTemplateListDto> {
        val index = paymentTemplateListDto.paymentTemplateDtoList.indexOfFirst { templateId == it.id }
        // Only the first matching entry is removed from the same DTO; no match goes to Single.x
        // naming the id.
        return if (index != -1) {
            paymentTemplateListDto.paymentTemplateDtoList.removeAt(index)
            Single.just(paymentTemplateListDto)
        } else Single.error(AppException("Can not find payment template $templateId"))

    }

}

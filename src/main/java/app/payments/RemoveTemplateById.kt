package app.payments

import app.common.AppException
import com.valrevan.service.api.payment.model.PaymentTemplateListDto
import p00.v_2
import p00.z_2

internal class RemoveTemplateById(private val templateId: String)
    : (PaymentTemplateListDto) -> z_2<out PaymentTemplateListDto> {

    override fun invoke(paymentTemplateListDto: PaymentTemplateListDto): z_2<out PaymentTemplateListDto> {
        val index = paymentTemplateListDto.paymentTemplateDtoList.indexOfFirst { templateId == it.id }
        // Only the first matching entry is removed from the same DTO; no match goes to v_2.x
        // naming the id.
        return if (index != -1) {
            paymentTemplateListDto.paymentTemplateDtoList.removeAt(index)
            v_2.I(paymentTemplateListDto)
        } else v_2.x(AppException("Can not find payment template $templateId"))

    }

}

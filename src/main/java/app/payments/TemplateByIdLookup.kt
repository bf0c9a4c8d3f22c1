package app.payments

import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.payment.model.PaymentTemplateListDto
import errors2.MessageException
import p00.v_2
import p00.z_2

internal class TemplateByIdLookup(private val id: String) : (PaymentTemplateListDto) -> z_2<out PaymentTemplateDto> {

    override fun invoke(paymentTemplateListDto: PaymentTemplateListDto): z_2<out PaymentTemplateDto> {
        val dtoList = paymentTemplateListDto.paymentTemplateDtoList
        // An empty list and a list with no match both go to v_2.x, but only the empty case puts
        // the id in the message.
        return if (dtoList.isNotEmpty()) {
            dtoList.find { id == it.id }?.let { v_2.I(it) }
                    ?: v_2.x(MessageException("Payment template not found"))
        } else v_2.x(MessageException("Payment template $id not found"))
    }

}

package app.payments

import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.payment.model.PaymentTemplateListDto
import errors2.MessageException
import io.reactivex.Single
import io.reactivex.SingleSource

internal class TemplateByIdLookup(private val id: String) : (PaymentTemplateListDto) -> SingleSource<out PaymentTemplateDto> {

    override fun invoke(paymentTemplateListDto: PaymentTemplateListDto): SingleSource<out PaymentTemplateDto> {
        val dtoList = paymentTemplateListDto.paymentTemplateDtoList
        // An empty list and a list with no match both go to Single.x, but only the empty case puts
        // the id in the message.
        return if (dtoList.isNotEmpty()) {
            dtoList.find { id == it.id }?.let { Single.just(it) }
                    ?: Single.error(MessageException("Payment template not found"))
        } else Single.error(MessageException("Payment template $id not found"))
    }

}

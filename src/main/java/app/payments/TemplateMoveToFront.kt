/*
 * Puts the given template at the head of a template list, removing the first entry with the same
 * id if there is one, then returns the same mutated DTO.
 */
package app.payments

import com.valrevan.service.api.payment.model.PaymentTemplateDto
import com.valrevan.service.api.payment.model.PaymentTemplateListDto

internal class TemplateMoveToFront(private val template: PaymentTemplateDto)
    : (PaymentTemplateListDto) -> PaymentTemplateListDto {

    override fun invoke(paymentTemplateListDto: PaymentTemplateListDto): PaymentTemplateListDto {
        val index = paymentTemplateListDto.paymentTemplateDtoList.indexOfFirst { template.id == it.id }
        // Removal comes first so the matching entry is not left duplicated; e.g. [A,B,C] with B
        // gives [B,A,C], and an unknown D gives [D,A,B,C].
        if (index != -1) paymentTemplateListDto.paymentTemplateDtoList.removeAt(index)
        paymentTemplateListDto.paymentTemplateDtoList.add(0, template)
        return paymentTemplateListDto
    }
}

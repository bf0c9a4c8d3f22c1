/*
 * Trims a template list to at most its first three entries, storing the shortened list back into
 * the same DTO and returning it.
 */
package app.payments

import app.util.toArrayList
import com.valrevan.service.api.payment.model.PaymentTemplateListDto
import kotlin.math.min

internal object TakeFirstThreeTemplates : (PaymentTemplateListDto) -> PaymentTemplateListDto {

    override fun invoke(paymentTemplateListDto: PaymentTemplateListDto): PaymentTemplateListDto {
        // min keeps subList in range for short lists, e.g. size 2 gives subList(0, 2) and size 5
        // gives subList(0, 3).
        paymentTemplateListDto.paymentTemplateDtoList = paymentTemplateListDto.paymentTemplateDtoList.subList(0, min(paymentTemplateListDto.paymentTemplateDtoList.size, 3)).toArrayList()
        return paymentTemplateListDto
    }
}

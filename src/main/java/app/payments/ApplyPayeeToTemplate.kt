/*
 * Copies a payee and its EFT setting onto a payment template, taking the template and the CMA flag
 * as one pair. The same template object is changed in place and returned after its category is
 * applied.
 */
package app.payments

import app.payment2.PaymentTemplateBuilder
import com.valrevan.service.api.payee.model.PayeeDto
import com.valrevan.service.api.payment.model.PaymentTemplateDto

internal class ApplyPayeeToTemplate(private val payee: PayeeDto,
                                    private val eft: String)
    : (Pair<PaymentTemplateDto, Boolean>) -> PaymentTemplateDto {

    override fun invoke(pair: Pair<PaymentTemplateDto, Boolean>): PaymentTemplateDto {

        val (template, payeeRequiresEftFromCmaAccount) = pair

        template.recipient?.toPayee = payee
        template.paymentType = payee.paymentType

        template.payeeRequiresEftFromCmaAccount = payeeRequiresEftFromCmaAccount
        // A CRN is required only for bpay payees whose reference is null or empty, including when
        // recipient is null; e.g. bpay with reference "" gives true.
        template.isCrnRequired = payee.paymentType == "bpay" && (template.recipient?.toPayee?.reference ?: "").isEmpty()
        template.eft = eft
        template.isInvalidEft = false

        PaymentTemplateBuilder.applyCategory(template)

        return template
    }
}

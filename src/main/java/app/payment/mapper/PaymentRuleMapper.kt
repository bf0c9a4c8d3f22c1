/*
 * Builds a PaymentRule from its DTO. paymentType and permission are assigned only when non-null,
 * so the PaymentRule defaults survive, while reason, scheduleType and toAccountId are copied even
 * when null.
 */
package app.payment.mapper

import au.com.valrevan.repository.permissions.model.PaymentRule
import com.valrevan.service.api.permission.model.PaymentRuleDto

class PaymentRuleMapper {

    fun toPaymentRule(dto: PaymentRuleDto): PaymentRule {
        val paymentRule = PaymentRule()
        dto.paymentType?.run {
            paymentRule.paymentType = this
        }
        dto.permission?.let {
            paymentRule.permission = it
        }
        paymentRule.reason = dto.reason
        paymentRule.scheduleType = dto.scheduleType
        paymentRule.toAccountId = dto.toAccountId
        return paymentRule
    }
}

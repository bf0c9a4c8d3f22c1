/*
 * Wraps a payment template list in the MicroDto envelope, passes it straight to the base
 * constructor and keeps the base validity check.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

import com.valrevan.service.api.payment.model.PaymentTemplateListDto

@Keep
class PaymentTemplateWrapperDto(
    paymentTemplateListDto: PaymentTemplateListDto = PaymentTemplateListDto()
) : MicroDto<PaymentTemplateListDto>(paymentTemplateListDto)

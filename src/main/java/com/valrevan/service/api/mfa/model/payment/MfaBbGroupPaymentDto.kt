package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.TaskPayload
import com.valrevan.service.api.payment.model.PaymentRequestDto

/**
 * A group of business-banking payments waiting for approval.
 */
class MfaBbGroupPaymentDto : MfaBbPaymentBaseDto<TaskPayload, PaymentRequestDto>()

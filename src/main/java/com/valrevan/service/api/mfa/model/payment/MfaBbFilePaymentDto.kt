package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.TaskPayload
import com.valrevan.service.api.payment.model.PaymentRequestDto

/**
 * A payment file (many payments) waiting for approval.
 */
class MfaBbFilePaymentDto : MfaBbPaymentBaseDto<TaskPayload, PaymentRequestDto>()

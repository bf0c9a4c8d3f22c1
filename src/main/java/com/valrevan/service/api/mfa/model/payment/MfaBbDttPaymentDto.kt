package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.TaskPayload
import com.valrevan.service.api.payment.model.PaymentRequestDto

/**
 * A domestic telegraphic transfer waiting for approval.
 */
class MfaBbDttPaymentDto : MfaBbPaymentBaseDto<TaskPayload, PaymentRequestDto>()

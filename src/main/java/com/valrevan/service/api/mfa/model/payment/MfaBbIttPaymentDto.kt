package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.TaskPayload
import com.valrevan.service.api.payment.model.PaymentRequestDto

/**
 * An international telegraphic transfer waiting for approval.
 */
class MfaBbIttPaymentDto : MfaBbPaymentBaseDto<TaskPayload, PaymentRequestDto>()

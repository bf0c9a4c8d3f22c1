package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.TaskPayload
import com.valrevan.service.api.payment.model.PaymentRequestDto

/**
 * A bulk BPAY payment waiting for approval.
 */
class MfaBbBulkBPayDto : MfaBbPaymentBaseDto<TaskPayload, PaymentRequestDto>()

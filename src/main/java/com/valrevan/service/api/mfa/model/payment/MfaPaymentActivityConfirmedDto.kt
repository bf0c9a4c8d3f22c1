/*
 * Confirmation of an MFA payment activity, typed to carry a PaymentResponseWrapperDto.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.MfaActivityConfirmedDto
import com.valrevan.service.api.payment.model.PaymentResponseWrapperDto

class MfaPaymentActivityConfirmedDto : MfaActivityConfirmedDto<PaymentResponseWrapperDto>()

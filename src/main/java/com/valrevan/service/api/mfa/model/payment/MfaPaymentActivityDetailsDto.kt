/*
 * MFA payment details whose request and response slots both use PaymentRequestDto.
 */
package com.valrevan.service.api.mfa.model.payment

import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import com.valrevan.service.api.payment.model.PaymentRequestDto

class MfaPaymentActivityDetailsDto : MfaActivityDetailsWithResponseDto<PaymentRequestDto, PaymentRequestDto>()

@file:JvmName("PaymentTemplateHelper")

package com.valrevan.service.api.payment.helper

import com.valrevan.service.api.payment.PaymentService
import com.valrevan.service.api.payment.model.PaymentTemplateDto

/**
 * The payee needs an EFT code when paid from a CMA account, and the template records that it does.
 */
fun PaymentTemplateDto.isEftRequired(): Boolean = payeeRequiresEftFromCmaAccount

/**
 * A transfer between the user's own accounts.
 */
fun PaymentTemplateDto.isInternalTransfer(): Boolean = paymentType == PaymentService.PAYMENT_TYPE_INTERNAL_TRANSFER

/**
 * A payment to a PayID (an NPP payment).
 */
fun PaymentTemplateDto.isPayIdPayment(): Boolean = paymentType == PaymentService.PAYMENT_TYPE_NPP

/**
 * A payment that does not run now: a deferred or a recurring one.
 */
fun PaymentTemplateDto.isScheduled(): Boolean =
    scheduleDto?.scheduleType.let { it != null && it != PaymentService.SCHEDULE_TYPE_IMMEDIATE && it != PaymentService.SCHEDULE_TYPE_NOT_SET }

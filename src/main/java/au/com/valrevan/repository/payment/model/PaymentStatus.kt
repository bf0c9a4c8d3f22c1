/*
 * Limits annotated Strings, at compile time only, to PaymentCode's success, error and in-progress
 * statuses.
 */
package au.com.valrevan.repository.payment.model

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(value = [PaymentCode.STATUS_SUCCESS, PaymentCode.STATUS_ERROR, PaymentCode.STATUS_IN_PROGRESS])
annotation class PaymentStatus

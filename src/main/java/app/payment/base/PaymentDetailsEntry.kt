/*
 * Declares an internal exception type that adds nothing to AppException.
 */
package app.payment.base

import app.common.AppException

internal class PaymentDetailsEntry : AppException()

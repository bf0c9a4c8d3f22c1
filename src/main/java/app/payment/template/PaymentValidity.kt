/*
 * Validity checks for the from account, to account, amount and whole payment, plus additional-info
 * visibility.
 */
package app.payment.template

interface PaymentValidity {
    fun isFromAccountValid(): Boolean
    fun isToAccountValid(): Boolean
    fun isAmountValid(): Boolean
    fun isValid(): Boolean
    val isAdditionalInfoVisible: Boolean
}

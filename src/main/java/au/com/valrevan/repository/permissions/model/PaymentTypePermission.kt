/*
 * Holds yes-or-no flags for transfer, BPAY and PayID payments.
 */
package au.com.valrevan.repository.permissions.model

data class PaymentTypePermission(
    val canTransferFunds: Boolean,
    val canBpay: Boolean,
    val canPayId: Boolean
)

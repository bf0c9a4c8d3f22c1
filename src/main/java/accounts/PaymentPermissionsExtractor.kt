/*
 * Unwraps a PaymentPermissionList into its plain list of PaymentPermission entries, for mapping
 * steps that need the list itself.
 */
package accounts

import au.com.valrevan.repository.permissions.model.PaymentPermission
import au.com.valrevan.repository.permissions.model.PaymentPermissionList

internal object PaymentPermissionsExtractor : (PaymentPermissionList) -> List<PaymentPermission> {
    override fun invoke(paymentPermissions: PaymentPermissionList) = paymentPermissions.paymentPermissionList
}

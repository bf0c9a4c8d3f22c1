/*
 * Wraps a service-fetched PaymentPermissionList in an Option via option(), matching the cached
 * source's type.
 */
package app.payments2

import au.com.valrevan.repository.permissions.model.PaymentPermissionList
import option.Option
import option.option

object PermissionListCachedMapper :
    (PaymentPermissionList) -> Option<PaymentPermissionList> {
    override fun invoke(it: PaymentPermissionList): Option<PaymentPermissionList> = option(it)
}

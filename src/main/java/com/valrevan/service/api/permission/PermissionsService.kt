/*
 * Declares the payment-permission fetch, the string values allow, deny and not_set, and the
 * request name the implementation passes to snitchToAnalytics.
 */
package com.valrevan.service.api.permission

import com.valrevan.service.api.permission.model.PaymentPermissionDtoListWrapper
import io.reactivex.Single

interface PermissionsService {

  companion object {
    const val PERMISSION_ALLOW = "allow"
    const val PERMISSION_DENY = "deny"
    const val PERMISSION_NOT_SET = "not_set"

    const val REQUEST_GET_PERMISSIONS = "getPaymentPermissions"
  }

  fun getPaymentPermissions(): Single<PaymentPermissionDtoListWrapper>

}

/*
 * Adapts the permission service's DTO wrapper into the repository's PaymentPermissionList as a
 * plain function, delegating each call to a new PaymentPermissionListMapper.
 */
package app.payments2

import au.com.valrevan.repository.permissions.model.PaymentPermissionList
import app.payment.mapper.PaymentPermissionListMapper
import com.valrevan.service.api.permission.model.PaymentPermissionDtoListWrapper

object DtoToPermissionListMapper :
    (PaymentPermissionDtoListWrapper) -> PaymentPermissionList {
    override fun invoke(dtoListWrapper: PaymentPermissionDtoListWrapper): PaymentPermissionList =
        PaymentPermissionListMapper().toPaymentPermissionList(dtoListWrapper)
}

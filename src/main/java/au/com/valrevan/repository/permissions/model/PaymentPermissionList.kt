/*
 * Wraps a mutable list of payment permissions as a cached response, stamped with the time of
 * construction unless another time is passed in.
 */
package au.com.valrevan.repository.permissions.model

import app.common.CachedResponse

data class PaymentPermissionList(
        private var mPaymentPermissionList: MutableList<PaymentPermission> = ArrayList(),
        override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse() {

    var paymentPermissionList: MutableList<PaymentPermission>
        get() = mPaymentPermissionList
        set(paymentPermissionList) {
            mPaymentPermissionList = paymentPermissionList
        }

    /**
     * Appends without any duplicate check and returns the list's add result.
     */
    fun addPaymentPermission(paymentPermission: PaymentPermission): Boolean {
        return mPaymentPermissionList.add(paymentPermission)
    }
}
